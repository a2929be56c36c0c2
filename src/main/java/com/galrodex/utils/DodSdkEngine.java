/*
 * The platform engine: start() creates its API handler on a thread of its own, once per process;
 * getDodApiHandler() is null until then.
 */
package com.galrodex.utils;

import android.os.Handler;
import android.os.HandlerThread;

public class DodSdkEngine {
	private static DodSdkEngine sInstance;
	private static Handler sApiHandler;

	public static synchronized DodSdkEngine getInstance() {
		if (sInstance == null) {
			sInstance = new DodSdkEngine();
		}
		return sInstance;
	}

	public synchronized void start() {
		if (sApiHandler == null) {
			HandlerThread thread = new HandlerThread("DodSdkEngine");
			thread.start();
			sApiHandler = new Handler(thread.getLooper());
		}
	}

	public static Handler getDodApiHandler() {
		return sApiHandler;
	}
}
