/*
 * A channel server answer: JSON with "code" (1 is success), "msg" and maybe "data".
 */
package com.lorlalia.sdk.inner.model;

import org.json.JSONException;
import org.json.JSONObject;

public class ServerResponse {
	public final JSONObject json;
	private final String text;

	public ServerResponse(String text) throws JSONException {
		this.text = text;
		this.json = new JSONObject(text);
	}

	@Override
	public String toString() {
		return text;
	}
}
