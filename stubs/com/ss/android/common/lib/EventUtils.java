/*
 * Stand-in for the ad attribution SDK's EventUtils: setRegister logs the event under the tag
 * "EventUtils".
 */
package com.ss.android.common.lib;

import android.util.Log;

public class EventUtils {

	public static void setRegister(String method, boolean success) {
		Log.i("EventUtils", "register " + method + " " + success);
	}
}
