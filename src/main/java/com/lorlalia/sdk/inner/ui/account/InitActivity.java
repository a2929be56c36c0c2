/*
 * Shows a progress screen while a worker thread fills the shared BaseInfo with the device UUID,
 * the saved login list and the latest login. It also clears the session id and records the OS
 * release, manufacturer and model in SystemInfo. Then it closes the progress screen and reports
 * success. onCreate starts that thread, and onInitResult always ends the init step in ControlUI
 * before telling PlatformManager how it went.
 */
package com.lorlalia.sdk.inner.ui.account;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import com.lorlalia.sdk.inner.base.BaseInfo;
import com.lorlalia.sdk.inner.base.SystemInfo;
import com.lorlalia.sdk.inner.util.DeviceUtil;
import com.lorlalia.sdk.inner.platform.ControlUI;
import com.lorlalia.sdk.inner.platform.PlatformManager;
import com.lorlalia.sdk.inner.ui.UiHelper;

/**
 * 初始化界面
 */
public class InitActivity extends BaseProgressActivity {
	private BaseInfo info;
	private Context context;
	private String userName;
	private String password;
	private String errorMessage = "";

	private final int STEP_ONE = 1;
	private final int STEP_TWO = 2;
	private final int STEP_THREE = 3;

	public InitActivity(BaseInfo info, Context context, String userName, String password) {
		super(context,"   Mobi游戏 ", "正在初始化...");
		this.info = info;
		this.context = context;
		this.userName = userName;
		this.password = password;
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startInit(context, userName, password);
	}

	/**
	 * A result of 1 leads to notifyInit and then onInitFinished. Any other value goes to onResult
	 * with code -1 and errorMessage. startInit only ever passes 1.
	 */
	private void onInitResult(int result) {
		ControlUI.getInstance().finishInit();
		if (result == 1) {
			PlatformManager.getInstance().notifyInit();
			PlatformManager.getInstance().onInitFinished();
		} else {
			PlatformManager.getInstance().onResult(-1, errorMessage);
		}
	}

	public void startInit(Context context, String userName, String password) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Everything in run executes on the new thread, including the later
				// dismissProgress and onInitResult calls, not on the UI thread.
				info.UUID = DeviceUtil.getUUID(InitActivity.this.context);
				UiHelper.init(InitActivity.this.context);
				info.loginList = DeviceUtil.getLoginList(InitActivity.this.context);
				// The last entry of the saved list becomes the current login. If the list is null
				// or empty, info.login keeps whatever value it had.
				if (null != info.loginList && info.loginList.size() > 0) {
					info.login = info.loginList.get(info.loginList.size() - 1);
				}
				info.gSessionId=null;
				String osVersion = android.os.Build.VERSION.RELEASE;
				String phoneBrand = android.os.Build.MANUFACTURER;
				String deviceType = android.os.Build.MODEL;
				SystemInfo systemInfo = SystemInfo.getInstance();
				systemInfo.setOsVersion(osVersion);
				systemInfo.setManufacturer(phoneBrand);
				systemInfo.setModel(deviceType);
				
				dismissProgress();
				onInitResult(1);

			}
		}).start();

	}
}
