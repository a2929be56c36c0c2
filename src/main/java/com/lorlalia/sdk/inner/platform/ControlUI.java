/*
 * The channel's screens: the login screen (a name and a password, login and register), and the
 * login itself. The Handler set here receives the registration's server code.
 */
package com.lorlalia.sdk.inner.platform;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.lorlalia.sdk.inner.base.BaseInfo;
import com.lorlalia.sdk.inner.base.LoginResult;
import com.lorlalia.sdk.inner.log.SdkLog;
import com.lorlalia.sdk.inner.service.AccountService;
import com.lorlalia.sdk.inner.ui.account.RegisterActivity;
import com.lorlalia.sdk.inner.util.DeviceUtil;

import org.json.JSONObject;

public class ControlUI {

	public enum LOGIN_TYPE {
		/** Fills in the name of the latest login. */
		LOGIN,
		/** Fills in what a failed registration typed. */
		REG
	}

	private static ControlUI instance;
	private static Handler handler;

	public static synchronized ControlUI getInstance() {
		if (instance == null) {
			instance = new ControlUI();
		}
		return instance;
	}

	public static void setHandler(Handler h) {
		handler = h;
	}

	public static Handler getHandler() {
		return handler;
	}

	public void finishInit() {
		SdkLog.log("init screen done");
	}

	/**
	 * Must run on the main thread.
	 */
	public void showLogin(final Context context, LOGIN_TYPE type) {
		BaseInfo info = PlatformManager.getInstance().getBaseInfo();
		final EditText name = new EditText(context);
		final EditText password = new EditText(context);
		name.setHint("账号");
		password.setHint("密码");
		password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		if (type == LOGIN_TYPE.REG) {
			name.setText(info.regName);
			password.setText(info.regPassword);
		} else {
			name.setText(info.login);
		}
		LinearLayout form = new LinearLayout(context);
		form.setOrientation(LinearLayout.VERTICAL);
		form.addView(name);
		form.addView(password);
		new AlertDialog.Builder(context)
			.setTitle("登录")
			.setView(form)
			.setCancelable(false)
			.setPositiveButton("登录", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					login(name.getText().toString(), password.getText().toString());
				}
			})
			.setNeutralButton("注册", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					new RegisterActivity(context, name.getText().toString(), password.getText().toString()).show();
				}
			})
			.show();
	}

	/**
	 * Logs in off the main thread. Code 1 saves the login, keeps the token as the session and
	 * hands on a LoginResult whose extension is the answer's data ({"userID","token"}); any other
	 * code, or a request that fails, gives onResult(-2, msg).
	 */
	public void login(final String name, final String password) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				PlatformManager manager = PlatformManager.getInstance();
				try {
					JSONObject json = new AccountService().login(name, password).json;
					if (json.getInt("code") != 1) {
						manager.onResult(-2, json.getString("msg"));
						return;
					}
					JSONObject data = json.getJSONObject("data");
					DeviceUtil.saveLogin(name);
					manager.getBaseInfo().login = name;
					manager.getBaseInfo().gSessionId = data.getString("token");
					manager.onLoginResult(new LoginResult(data.toString()));
				} catch (Exception e) {
					manager.onResult(-2, e.toString());
				}
			}
		}).start();
	}
}
