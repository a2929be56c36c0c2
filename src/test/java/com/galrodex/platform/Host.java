package com.galrodex.platform;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the Unity host and the person at the screens for the tests and the example.
 */
public final class Host {
	public static final String LISTENER = "GameMain";
	public static final String[] PERMISSIONS = {
		Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE
	};

	/** Builds the game's activity and calls init as Unity does, with the permissions held or not. */
	public static Activity start(boolean granted) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		if (granted) {
			shadowOf(activity.getApplication()).grantPermissions(PERMISSIONS);
		}
		PlatformInterface.SetListener(LISTENER);
		PlatformInterface.init(activity, "zh", null);
		return activity;
	}

	/** Runs the main looper until a log line of tag holds text, and returns that line. */
	public static String await(String tag, String text) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
				if (item.msg.contains(text)) {
					return item.msg;
				}
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("no " + tag + " log holds " + text);
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Waits for Unity's listener object to receive method, and returns the text it got. */
	public static String unity(String method) {
		String prefix = LISTENER + "." + method + " ";
		return await("UnityPlayer", prefix).substring(prefix.length());
	}

	/** The name and password fields of the screen shown last. */
	public static EditText field(int index) {
		shadowOf(Looper.getMainLooper()).idle();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		return (EditText) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(index);
	}

	/** Opens the login screen through doSdkLogin, types name and password and presses button. */
	public static void submit(String name, String password, int button) {
		PlatformInterface.doSdkLogin();
		field(0).setText(name);
		field(1).setText(password);
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
	}
}
