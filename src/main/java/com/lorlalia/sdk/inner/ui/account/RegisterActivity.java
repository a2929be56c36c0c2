/*
 * Shows a progress screen titled with the user name while a worker thread registers the account
 * through AccountService. The server code is then handed to a Handler that ControlUI holds. Code 1
 * logs in with the same name and password. Any other code, including a request that threw, deletes
 * the cache file, stores the name and password as registration values in BaseInfo, reopens the
 * login UI in registration mode and reports -2. onCreate must set the handler before the thread
 * starts, because the thread only posts when ControlUI still has one.
 */
package com.lorlalia.sdk.inner.ui.account;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.lorlalia.sdk.inner.log.SdkLog;
import com.lorlalia.sdk.inner.base.BaseInfo;
import com.lorlalia.sdk.inner.model.ServerResponse;
import com.lorlalia.sdk.inner.util.PathConfig;
import com.lorlalia.sdk.inner.platform.ControlUI;
import com.lorlalia.sdk.inner.platform.PlatformManager;
import com.lorlalia.sdk.inner.service.AccountService;
import com.ss.android.common.lib.EventUtils;

import org.json.JSONObject;

import java.io.File;

public class RegisterActivity extends BaseProgressActivity {
	private Context context;
	private String userName;
	private String password;
	/**
	 * Written by the worker thread and read by the handler. It stays empty when the request fails
	 * before "msg" is read.
	 */
	private String resultMessage = "";

	public RegisterActivity(Context context, String userName, String password) {
		super(context,userName, "正在注册...");
		this.context = context;
		this.userName = userName;
		this.password = password;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ControlUI.setHandler(handler);
		startRegister(context, userName, password);
	}

	/**
	 * Created without a Looper argument, so it handles messages on the thread that constructed
	 * this activity.
	 */
	private Handler handler = new Handler() {
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		@Override
		public void handleMessage(Message msg) {
			// Clearing the shared handler first means one registration produces at most one reply.
			ControlUI.setHandler(null);
			if (msg.what == 1) {
				EventUtils.setRegister("register", true);
				ControlUI.getInstance().login(userName, password);
			} else {
				deleteCacheFile();
				BaseInfo reg = PlatformManager.getInstance().getBaseInfo();
				reg.regName = userName;
				reg.regPassword = password;
				ControlUI.getInstance().showLogin(context, ControlUI.LOGIN_TYPE.REG);

				PlatformManager.getInstance().onResult(-2, resultMessage);
			}
		}
	};

	public void startRegister(Context context, String userName, String password) {
		RegisterThread registerThread = new RegisterThread(context, userName,
				password);
		registerThread.start();
	}

	public class RegisterThread extends Thread {
		private String accountName;
		private String password;
		private Context context;

		public RegisterThread(Context context, String accountName,
				String password) {
			this.accountName = accountName;
			this.password = password;
			this.context = context;
		}

		public void run() {
			// 数值与message.what必须一致
			int result = 0;
			try {
				AccountService accountService = new AccountService();
				ServerResponse serverResponse = accountService.register(userName,
						RegisterActivity.this.password);
				SdkLog.log("reg result:" + serverResponse.toString());
				JSONObject jsonObject = serverResponse.json;
				result = jsonObject.getInt("code");
				resultMessage = jsonObject.getString("msg");
				// A code of 1 also clears the session id in the shared BaseInfo before the handler
				// starts the login.
				if(result==1){
					BaseInfo info=PlatformManager.getInstance().getBaseInfo();
					info.gSessionId=null;
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			// The progress screen is dismissed on both the success and the failure path, before
			// the result is posted.
			dismissProgress();
			Handler handler = ControlUI.getHandler();
			if (handler != null) {
				handler.sendEmptyMessage(result);
			}
		}
	}

	/**
	 * Only removes a regular file at PathConfig.cacheFilePath. A missing path or a directory is
	 * left alone, and the result of delete is ignored.
	 */
	private void deleteCacheFile() {
		File file = new File(PathConfig.cacheFilePath);
		if (file.exists() && file.isFile())
			file.delete();
	}
}
