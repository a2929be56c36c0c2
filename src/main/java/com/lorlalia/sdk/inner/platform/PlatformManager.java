/*
 * Holds the channel's shared BaseInfo and its host's listener, and hands every result to that
 * listener on the main thread.
 */
package com.lorlalia.sdk.inner.platform;

import android.os.Handler;
import android.os.Looper;

import com.lorlalia.sdk.LorlaLiaChannelListener;
import com.lorlalia.sdk.inner.base.BaseInfo;
import com.lorlalia.sdk.inner.base.LoginResult;
import com.lorlalia.sdk.inner.log.SdkLog;

/**
 * A single shared instance that the channel's worker threads, such as login and pay, report
 * through. Every method except notifyInit and onInitFinished posts its call to the main looper, so
 * the host's listener runs on the main thread whichever thread called. The listener field is read
 * only when each posted runnable runs, so setListener must come before any result is posted, and a
 * later setListener also gets results still queued.
 */
public class PlatformManager {
	private static PlatformManager instance;
	/**
	 * Bound to the main looper, so posts from any thread run there in the order they were posted.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * The one BaseInfo object; ControlUI and LorlaLiaChannelSDK read and write its session and
	 * login fields directly.
	 */
	private final BaseInfo baseInfo = new BaseInfo();
	private LorlaLiaChannelListener listener;

	/**
	 * Synchronized because worker threads may call this first, and two racing calls must not make
	 * two managers.
	 */
	public static synchronized PlatformManager getInstance() {
		if (instance == null) {
			instance = new PlatformManager();
		}
		return instance;
	}

	public BaseInfo getBaseInfo() {
		return baseInfo;
	}

	public void setListener(LorlaLiaChannelListener listener) {
		this.listener = listener;
	}

	public void notifyInit() {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onInit();
			}
		});
	}

	public void onInitFinished() {
		SdkLog.log("init finished, device " + baseInfo.UUID);
	}

	/**
	 * Logs at once on the caller's thread; the listener gets the result later, on the main thread.
	 */
	public void onResult(final int code, final String msg) {
		SdkLog.log("result " + code + ": " + msg);
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onResult(code, msg);
			}
		});
	}

	public void onLoginResult(final LoginResult result) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onLoginResult(result);
			}
		});
	}

	public void onLogout() {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onLogout();
			}
		});
	}

	public void onPayResult(final String number) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onPayResult(number);
			}
		});
	}
}
