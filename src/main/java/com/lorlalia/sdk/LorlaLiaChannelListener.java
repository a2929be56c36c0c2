/*
 * The channel's callbacks to its host, the merge SDK's channel adapter.
 */
package com.lorlalia.sdk;

import com.lorlalia.sdk.inner.base.LoginResult;

public interface LorlaLiaChannelListener {

	void onResult(int resultCode, String msg);

	void onInit();

	void onLoginResult(LoginResult result);

	void onLogout();

	void onPayResult(String number);

	void onEnterGameResult();

	void onIDVerification();
}
