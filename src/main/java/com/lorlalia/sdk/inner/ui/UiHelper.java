/*
 * Keeps the app's context so the channel can read the app's resources by name.
 */
package com.lorlalia.sdk.inner.ui;

import android.content.Context;

public class UiHelper {
	private static Context sContext;

	public static void init(Context context) {
		sContext = context.getApplicationContext();
	}

	public static String getString(String name) {
		return sContext.getString(sContext.getResources().getIdentifier(name, "string", sContext.getPackageName()));
	}
}
