/*
 * The merge SDK's side that a channel adapter reports to: each result is logged and handed to the
 * game's CyvaTixListener. It also keeps the channel info that CyvaTixSDK.wdInital fetched.
 */
package com.cyvatix.mergeSdk.merge;

import com.cyvatix.mergeSdk.CyvaTixListener;
import com.cyvatix.mergeSdk.merge.log.LogUtil;
import com.cyvatix.mergeSdk.merge.verify.SDKToken;

import org.json.JSONException;
import org.json.JSONObject;

public class absImpl {
	private static absImpl instance;
	private CyvaTixListener listener;
	private String channelInfo;

	public static absImpl getInstance() {
		if (instance == null) {
			instance = new absImpl();
		}
		return instance;
	}

	public void setListener(CyvaTixListener listener) {
		this.listener = listener;
	}

	public void setChannelInfo(String channelInfo) {
		this.channelInfo = channelInfo;
	}

	/**
	 * The text of the merge server's channel info, or null when it could not be fetched.
	 */
	public String getChannelInfo() {
		return channelInfo;
	}

	public void onResult(int code, String msg) {
		LogUtil.d("onResult:" + code + "," + msg);
		listener.onResult(code, msg);
	}

	public void onInit() {
		LogUtil.d("onInit");
		listener.onInit();
	}

	public void onLogout() {
		LogUtil.d("onLogout");
		listener.onLogout();
	}

	public void onPayResult(String number, int code) {
		LogUtil.d("onPayResult:" + number + "," + code);
		listener.onPayResult(number);
	}

	/**
	 * The channel's login extension is JSON holding "userID" and "token".
	 */
	public void onLoginResult(String extension) {
		try {
			JSONObject json = new JSONObject(extension);
			listener.onLoginResult(new SDKToken(json.getString("userID"), json.getString("token")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
