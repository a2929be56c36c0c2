/*
 * Talks to the channel server at the app's setting lorlalia_server_url: each call posts a form
 * and returns the server's JSON answer.
 */
package com.lorlalia.sdk.inner.service;

import com.lorlalia.sdk.inner.model.ServerResponse;
import com.lorlalia.sdk.inner.ui.UiHelper;

import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * Sends one blocking HTTP POST for each call, so callers run it off the main thread, as
 * ControlUI.login and wdPay do. The base URL is read from the resource on every call, so
 * UiHelper.init must have run before. A failure comes back as an exception, not as a
 * ServerResponse.
 */
public class AccountService {

	public ServerResponse register(String name, String password) throws IOException, JSONException {
		return post("register", "name", name, "password", password);
	}

	public ServerResponse login(String name, String password) throws IOException, JSONException {
		return post("login", "name", name, "password", password);
	}

	/**
	 * Posts the pairs of keys and values to path on the channel server.
	 */
	public ServerResponse post(String path, String... keysAndValues) throws IOException, JSONException {
		StringBuilder form = new StringBuilder();
		// Arguments go in pairs: key, then value. For ("name","a b","password","x&y") the form is
		// name=a+b&password=x%26y. An odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < keysAndValues.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(URLEncoder.encode(keysAndValues[i], "UTF-8"))
				.append('=').append(URLEncoder.encode(keysAndValues[i + 1], "UTF-8"));
		}
		HttpURLConnection connection = (HttpURLConnection) new URL(UiHelper.getString("lorlalia_server_url") + "/" + path).openConnection();
		// Each wait is limited to five seconds, so a silent server gives SocketTimeoutException
		// instead of a hang.
		connection.setConnectTimeout(5000);
		connection.setReadTimeout(5000);
		// Turning on output makes HttpURLConnection send a POST.
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		try (OutputStream out = connection.getOutputStream()) {
			out.write(form.toString().getBytes("UTF-8"));
		}
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Reading the body sends the request. An error status such as 404 or 500 throws
		// IOException here.
		try (InputStream in = connection.getInputStream()) {
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1;) {
				bos.write(buffer, 0, n);
			}
		}
		// A body that is not a JSON object throws JSONException from the ServerResponse
		// constructor.
		return new ServerResponse(bos.toString("UTF-8"));
	}
}
