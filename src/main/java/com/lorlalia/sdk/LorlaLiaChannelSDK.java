/*
 * The LorlaLia channel SDK's entry: init (shows InitActivity), the login screen, logout, pay and
 * role data to the channel server, and the float ball shown after login. Results reach the
 * listener through PlatformManager, on the main thread.
 */
package com.lorlalia.sdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorlalia.sdk.inner.log.SdkLog;
import com.lorlalia.sdk.inner.model.ServerResponse;
import com.lorlalia.sdk.inner.platform.ControlUI;
import com.lorlalia.sdk.inner.platform.PlatformManager;
import com.lorlalia.sdk.inner.service.AccountService;
import com.lorlalia.sdk.inner.ui.account.InitActivity;

public class LorlaLiaChannelSDK {
	private static LorlaLiaChannelSDK instance;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private Context context;
	private String appid;
	private String appkey;
	private TextView floatBall;

	public static synchronized LorlaLiaChannelSDK getInstance() {
		if (instance == null) {
			instance = new LorlaLiaChannelSDK();
		}
		return instance;
	}

	public void wdSetListener(LorlaLiaChannelListener listener) {
		PlatformManager.getInstance().setListener(listener);
	}

	/**
	 * Keeps the context, app id and key, and shows the init screen; must run on the main thread.
	 */
	public void wdInital(Context context, String appid, String appkey) {
		this.context = context;
		this.appid = appid;
		this.appkey = appkey;
		new InitActivity(PlatformManager.getInstance().getBaseInfo(), context, "", "").show();
	}

	public void wdLogin() {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				ControlUI.getInstance().showLogin(context, ControlUI.LOGIN_TYPE.LOGIN);
			}
		});
	}

	public void wdLogout() {
		PlatformManager.getInstance().getBaseInfo().gSessionId = null;
		PlatformManager.getInstance().onLogout();
	}

	/**
	 * Sends the order to the channel's billing off the main thread: code 1 gives onPayResult with
	 * the billing's order number, anything else onResult(-3, msg).
	 */
	public void wdPay(final String amount, final String serverName, final String serverID, final String roleName,
			final String roleID, final String roleLevel, final String goodsName, final int productID,
			final String cpOrder, final String extension) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				PlatformManager manager = PlatformManager.getInstance();
				try {
					ServerResponse response = new AccountService().post("pay", "appid", appid,
							"session", manager.getBaseInfo().gSessionId, "amount", amount,
							"serverName", serverName, "serverID", serverID, "roleName", roleName,
							"roleID", roleID, "roleLevel", roleLevel, "goodsName", goodsName,
							"productID", String.valueOf(productID), "cpOrder", cpOrder, "extension", extension);
					if (response.json.getInt("code") == 1) {
						manager.onPayResult(response.json.getJSONObject("data").getString("number"));
					} else {
						manager.onResult(-3, response.json.getString("msg"));
					}
				} catch (Exception e) {
					manager.onResult(-3, e.toString());
				}
			}
		}).start();
	}

	/**
	 * Sends the role data to the channel server off the main thread.
	 */
	public void wdSubExtraData(final String type, final String serverID, final String serverName,
			final String roleID, final String roleName, final String roleLevel, final String payLevel,
			final String extension) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					ServerResponse response = new AccountService().post("role", "appid", appid, "type", type,
							"serverID", serverID, "serverName", serverName, "roleID", roleID,
							"roleName", roleName, "roleLevel", roleLevel, "payLevel", payLevel, "extension", extension);
					SdkLog.log("role data: " + response);
				} catch (Exception e) {
					SdkLog.log("role data: " + e);
				}
			}
		}).start();
	}

	/**
	 * Shows the float ball on activity, once; must run on the main thread.
	 */
	public void addFloatBall(Activity activity) {
		if (floatBall != null && floatBall.getContext() == activity) {
			return;
		}
		floatBall = new TextView(activity);
		floatBall.setText("LorlaLia");
		floatBall.setTextColor(Color.WHITE);
		floatBall.setBackgroundColor(0xFF1565C0);
		floatBall.setGravity(Gravity.CENTER);
		floatBall.setPadding(24, 24, 24, 24);
		activity.addContentView(floatBall, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	public void onActivityResume() {
		if (floatBall != null) {
			floatBall.setVisibility(View.VISIBLE);
		}
	}

	public void onActivityPause() {
		if (floatBall != null) {
			floatBall.setVisibility(View.GONE);
		}
	}

	public void onActivityDestroy() {
		if (floatBall != null) {
			((ViewGroup) floatBall.getParent()).removeView(floatBall);
			floatBall = null;
		}
	}
}
