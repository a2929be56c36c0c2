/*
 * The platform layer's log over android.util.Log; silent until enableLog(true).
 */
package com.galrodex.utils;

import android.util.Log;

/**
 * Forwards info and debug lines to android.util.Log only while the static switch is on; Log uses
 * the fixed DodSdk tag.
 */
public class DodLog {
	public static final String TAG = "DodSdk";
	/**
	 * Shared by all callers and off by default.
	 */
	private static boolean sEnabled = false;

	public static void enableLog(boolean enable) {
		sEnabled = enable;
	}

	public static void Log(String msg) {
		d(TAG, msg);
	}

	public static void i(String tag, String msg) {
		if (sEnabled) {
			Log.i(tag, msg);
		}
	}

	public static void d(String tag, String msg) {
		if (sEnabled) {
			Log.d(tag, msg);
		}
	}
}
