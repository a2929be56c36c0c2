/*
 * The merge SDK that the game's adapter drives. wdInital fetches the channel info from the merge
 * server and then starts the channel adapter, Channel_5awSDK, which the account, pay, role and
 * lifecycle calls reach; the channel's results come back through absImpl to the listener set
 * here. The other wdon... hooks have no receiver in this channel.
 */
package com.cyvatix.mergeSdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.cyvatix.channel.lorlalia.Channel_5awSDK;
import com.cyvatix.mergeSdk.merge.absImpl;
import com.cyvatix.mergeSdk.merge.log.LogUtil;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.cyvatix.sdk.permission.CyvaTixPermission;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class CyvaTixSDK {
	private static CyvaTixSDK instance;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	public static CyvaTixSDK getInstance() {
		if (instance == null) {
			instance = new CyvaTixSDK();
		}
		return instance;
	}

	public void wdSetSdkListener(CyvaTixListener listener) {
		absImpl.getInstance().setListener(listener);
	}

	/**
	 * Asks the merge server (string resource cyvatix_server_url) for the channel info of appId
	 * and appKey off the main thread, keeps its text for absImpl.getChannelInfo (null when the
	 * request failed), then starts the channel on the main thread.
	 */
	public void wdInital(final Activity activity, boolean flag, final String appId, final String appKey) {
		final String server = activity.getString(activity.getResources().getIdentifier("cyvatix_server_url", "string", activity.getPackageName()));
		new Thread(new Runnable() {
			@Override
			public void run() {
				String info = null;
				try {
					URL url = new URL(server + "/channel?appid=" + URLEncoder.encode(appId, "UTF-8") + "&appkey=" + URLEncoder.encode(appKey, "UTF-8"));
					HttpURLConnection connection = (HttpURLConnection) url.openConnection();
					connection.setConnectTimeout(5000);
					connection.setReadTimeout(5000);
					ByteArrayOutputStream bos = new ByteArrayOutputStream();
					try (InputStream in = connection.getInputStream()) {
						byte[] buffer = new byte[4096];
						for (int n; (n = in.read(buffer)) != -1;) {
							bos.write(buffer, 0, n);
						}
					}
					info = bos.toString("UTF-8");
				} catch (IOException e) {
					LogUtil.e("channel info: " + e);
				}
				absImpl.getInstance().setChannelInfo(info);
				wdRunOnMainThread(new Runnable() {
					@Override
					public void run() {
						Channel_5awSDK.getInstance().init(activity);
					}
				});
			}
		}).start();
	}

	public void wdLogin() {
		Channel_5awSDK.getInstance().login();
	}

	public void wdLogout() {
		Channel_5awSDK.getInstance().logout();
	}

	public void wdPay(PayParams params, boolean flag) {
		Channel_5awSDK.getInstance().pay(params);
	}

	public void wdSubmitExtraData(UserExtraData extraData) {
		Channel_5awSDK.getInstance().submitExtendData(extraData);
	}

	public void wdRunOnMainThread(Runnable runnable) {
		mainHandler.post(runnable);
	}

	public void wdonResume(Activity activity) {
		Channel_5awSDK.getInstance().onResume();
	}

	public void wdonPause(Activity activity) {
		Channel_5awSDK.getInstance().onPause();
	}

	public void wdonDestroy(Activity activity) {
		Channel_5awSDK.getInstance().onDestroy();
	}

	public void wdonRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		CyvaTixPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public void wdonCreate(Activity activity) {
	}

	public void wdonStart(Activity activity) {
	}

	public void wdonStop(Activity activity) {
	}

	public void wdonRestart(Activity activity) {
	}

	public void wdonNewIntent(Intent intent) {
	}

	public void wdonSaveInstanceState(Bundle outState) {
	}

	public void wdonConfigurationChanged(Configuration newConfig) {
	}

	public void wdonActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
