/*
 * A channel login: its extension is JSON with the user's "userID" and "token".
 */
package com.lorlalia.sdk.inner.base;

public class LoginResult {
	private final String extension;

	public LoginResult(String extension) {
		this.extension = extension;
	}

	public String getExtension() {
		return extension;
	}
}
