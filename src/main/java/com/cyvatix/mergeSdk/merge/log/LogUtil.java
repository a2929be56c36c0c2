/*
 * The merge SDK's log.
 */
package com.cyvatix.mergeSdk.merge.log;

import android.util.Log;

/**
 * Writes merge SDK debug and error lines to the Android log under one tag.
 */
public class LogUtil {
	private static final String TAG = "CyvaTix";

	public static void d(String msg) {
		Log.d(TAG, msg);
	}

	public static void e(String msg) {
		Log.e(TAG, msg);
	}
}
