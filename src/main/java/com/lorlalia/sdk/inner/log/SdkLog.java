/*
 * The channel SDK's log.
 */
package com.lorlalia.sdk.inner.log;

import android.util.Log;

public class SdkLog {

	public static void log(String msg) {
		Log.d("LorlaLia", msg);
	}
}
