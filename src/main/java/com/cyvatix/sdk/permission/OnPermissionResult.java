/*
 * The answer to a CyvaTixPermission request.
 */
package com.cyvatix.sdk.permission;

import java.util.List;

public interface OnPermissionResult {

	void onGranted(List<String> permissions);

	void onDenied(List<String> permissions);

	void onRationale(List<String> permissions);
}
