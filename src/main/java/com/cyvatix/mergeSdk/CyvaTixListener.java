/*
 * The game's callbacks from the merge SDK; absImpl calls them.
 */
package com.cyvatix.mergeSdk;

import com.cyvatix.mergeSdk.merge.verify.SDKToken;

public interface CyvaTixListener {

	void onResult(int code, String msg);

	void onPayResult(String number);

	void onLoginResult(SDKToken token);

	void onLogout();

	void onInit();

	void onExit();
}
