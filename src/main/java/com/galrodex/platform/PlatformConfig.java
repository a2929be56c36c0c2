/*
 * Platform configuration; keeps the game activity that PlatformInterface.init hands it.
 */
package com.galrodex.platform;

import android.app.Activity;

public class PlatformConfig {
	private static Activity sActivity;

	public static void Init(Activity activity) {
		sActivity = activity;
	}
}
