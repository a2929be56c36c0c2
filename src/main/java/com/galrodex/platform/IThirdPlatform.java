/*
 * The adapter that PlatformInterface forwards every game call and activity lifecycle event to;
 * ThirdPlatformFactory creates the one in use.
 */
package com.galrodex.platform;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Groups the game-facing calls (messages, account, pay, exit) with callbacks that mirror the
 * Android activity's lifecycle, key, focus, configuration, intent and permission events, so that
 * one implementation receives both.
 */
public interface IThirdPlatform {

	void initWithInstance(Activity activity, Bundle savedInstanceState);

	void initThirdSdk();

	/**
	 * type picks what kMess holds; the value always arrives as text, even for a number such as a
	 * role level.
	 */
	void DealMessage(int type, String kMess);

	void AnalyzeAction(String strAction, String param);

	int ReLogin();

	int login();

	boolean quickLogin();

	String getChannelID();

	String getChannelName();

	/**
	 * currencyNum counts in-game currency as an int, while price is a float, so the two are passed
	 * separately.
	 */
	void doSdkPay(String strExtendInfo, String name, String notifyUrl, int currencyNum, float price, String orderID);

	int exitGame();

	void ContactUs();

	void GameToPlatformLogout();

	boolean supportSwitchAccount();

	void preventIndulge();

	void onWindowFocusChanged(boolean hasFocus);

	void onKeyDown(int keyCode, KeyEvent event);

	void onPause();

	void onResume();

	void onStart();

	void onStop();

	void onDestroy();

	void onRestart();

	void onConfigurationChanged(Configuration newConfig);

	void onBackPressed();

	void onNewIntent(Intent intent);

	void onSaveInstanceState(Bundle outState);

	void onActivityResult(int requestCode, int resultCode, Intent data);

	void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
