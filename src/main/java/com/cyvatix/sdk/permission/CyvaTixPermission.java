/*
 * Runtime permission requests: with(activity).permission(...).constantRequest().request(cb).
 * Permissions already held are granted at once; otherwise the activity asks the user, and the
 * answer, which CyvaTixSDK.wdonRequestPermissionsResult hands on, reaches the callback. With
 * constantRequest, a denial that the user may still be asked about gives onRationale and asks
 * again.
 */
package com.cyvatix.sdk.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CyvaTixPermission {
	public static final int REQUEST_CODE = 0x6c6;
	/** The request waiting for the activity's answer. */
	private static CyvaTixPermission pending;

	private final Activity activity;
	private String[] permissions = new String[0];
	private boolean constant;
	private OnPermissionResult callback;

	private CyvaTixPermission(Activity activity) {
		this.activity = activity;
	}

	public static boolean isHasPermission(Context context, String... permissions) {
		for (String permission : permissions) {
			if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	public static CyvaTixPermission with(Activity activity) {
		return new CyvaTixPermission(activity);
	}

	public CyvaTixPermission permission(String... permissions) {
		this.permissions = permissions;
		return this;
	}

	public CyvaTixPermission constantRequest() {
		constant = true;
		return this;
	}

	public void request(OnPermissionResult callback) {
		this.callback = callback;
		if (isHasPermission(activity, permissions)) {
			callback.onGranted(Arrays.asList(permissions));
		} else {
			pending = this;
			activity.requestPermissions(permissions, REQUEST_CODE);
		}
	}

	/**
	 * The activity's answer; an answer with no results (the request was interrupted) counts as a
	 * denial.
	 */
	public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		CyvaTixPermission request = pending;
		if (request == null || requestCode != REQUEST_CODE) {
			return;
		}
		pending = null;
		List<String> denied = new ArrayList<>();
		boolean mayAskAgain = false;
		for (int i = 0; i < permissions.length; i++) {
			if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
				denied.add(permissions[i]);
				mayAskAgain |= request.activity.shouldShowRequestPermissionRationale(permissions[i]);
			}
		}
		if (grantResults.length > 0 && denied.isEmpty()) {
			request.callback.onGranted(Arrays.asList(permissions));
		} else if (request.constant && mayAskAgain) {
			request.callback.onRationale(denied);
			request.request(request.callback);
		} else {
			request.callback.onDenied(denied.isEmpty() ? Arrays.asList(request.permissions) : denied);
		}
	}
}
