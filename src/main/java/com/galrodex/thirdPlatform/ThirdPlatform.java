/*
 * Adapts the game's platform interface to a merge SDK reached through its CyvaTixSDK singleton.
 * initWithInstance registers the SDK listener and initializes the SDK once the phone-state and
 * storage permissions are held or granted, then calls the SDK's onCreate hook. Login and logout
 * results from the listener flow back to Unity through PlatformInterface. Role events and payments
 * use the role and server values that PlatformInterface cached from DealMessage. Activity
 * lifecycle callbacks pass through to the matching SDK methods, using the activity stored at init.
 */
package com.galrodex.thirdPlatform;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

import com.galrodex.platform.IThirdPlatform;
import com.galrodex.platform.PlatformInterface;
import com.galrodex.utils.DodLog;
import com.cyvatix.mergeSdk.CyvaTixListener;
import com.cyvatix.mergeSdk.CyvaTixSDK;
import com.cyvatix.mergeSdk.merge.log.LogUtil;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;
import com.cyvatix.mergeSdk.merge.verify.SDKToken;
import com.cyvatix.sdk.permission.CyvaTixPermission;
import com.cyvatix.sdk.permission.OnPermissionResult;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThirdPlatform implements IThirdPlatform {
	/**
	 * Static, so every instance shares it; set in initWithInstance and used afterwards by
	 * initThirdSdk, the lifecycle forwards and joinQQGroup.
	 */
	static Activity mContext;
	private final CyvaTixSDK sdk = CyvaTixSDK.getInstance();
	private boolean isSwitchingAccount = false;

	/**
	 * Submits role data to the SDK for the register, login and levelup actions, with data types
	 * "2", "3" and "4". The user ID and user name are filled from the role ID and role name, and
	 * pay level and extension are fixed. The joinqq action passes param on as the group key, and
	 * other actions do nothing.
	 */
	@Override
	public void AnalyzeAction(String strAction, String param) {
		Log.d("unity", "AnalyzeAction:" + strAction + " " + param);
		if(strAction.equals("register")) {
			UserExtraData extraData = new UserExtraData();
			extraData.setDataType("2");
			
			extraData.setUserID(PlatformInterface.getRoleID());
			extraData.setRoleID(PlatformInterface.getRoleID());
			extraData.setRoleName(PlatformInterface.getRoleName());
			extraData.setRoleLevel(PlatformInterface.getLevel());
			extraData.setRoleCTime(PlatformInterface.getRoleCreateTime());
			extraData.setPayLevel("0");
			extraData.setServerID(PlatformInterface.getAreaID());
			extraData.setServerName(PlatformInterface.getAreaName());
			extraData.setUserName(PlatformInterface.getRoleName());
			extraData.setExtension("");
			sdk.wdSubmitExtraData(extraData);
		}else if(strAction.equals("login")) {
			
			UserExtraData extraData = new UserExtraData();
			extraData.setDataType("3");
			
			extraData.setUserID(PlatformInterface.getRoleID());
			extraData.setRoleID(PlatformInterface.getRoleID());
			extraData.setRoleName(PlatformInterface.getRoleName());
			extraData.setRoleLevel(PlatformInterface.getLevel());
			extraData.setRoleCTime(PlatformInterface.getRoleCreateTime());
			extraData.setPayLevel("0");
			extraData.setServerID(PlatformInterface.getAreaID());
			extraData.setServerName(PlatformInterface.getAreaName());
			extraData.setUserName(PlatformInterface.getRoleName());
			extraData.setExtension("");
			sdk.wdSubmitExtraData(extraData);
			
		}else if(strAction.equals("pay")) {
			
			
			
		}else if(strAction.equals("levelup")) {
			
			UserExtraData extraData = new UserExtraData();
			extraData.setDataType("4");
			
			extraData.setUserID(PlatformInterface.getRoleID());
			extraData.setRoleID(PlatformInterface.getRoleID());
			extraData.setRoleName(PlatformInterface.getRoleName());
			extraData.setRoleLevel(PlatformInterface.getLevel());
			extraData.setRoleCTime(PlatformInterface.getRoleCreateTime());
			extraData.setPayLevel("0");
			extraData.setServerID(PlatformInterface.getAreaID());
			extraData.setServerName(PlatformInterface.getAreaName());
			extraData.setUserName(PlatformInterface.getRoleName());
			extraData.setExtension("");
			sdk.wdSubmitExtraData(extraData);
			
		}else if(strAction.equals("joinqq")) {

			joinQQGroup(param);
			
		}
	}

	/**
	 * Always returns 0; this adapter has no relogin step.
	 */
	@Override
	public int ReLogin() {
		
		return 0;
	}

	/**
	 * Registers the SDK listener first. It then initializes the SDK at once if both permissions
	 * are held, or later when the user grants them; on denial this path never calls initThirdSdk.
	 * wdonCreate runs after the try block whatever the permission outcome, and even if setup
	 * threw.
	 */
	@Override
	public void initWithInstance(Activity activity, Bundle savedInstanceState) {
		
		Log.e("unity", getChannelName()+"init1");
		mContext = activity;
        
		try {
			sdk.wdSetSdkListener(new CyvaTixListener() {
				
				@Override
				public void onResult(int code, String msg) {
					switch (code){
						case 55:
							// An account switch: the logout that follows starts a fresh login.
							isSwitchingAccount = true;
							break;
						case 56:
								
							break;
					}	
				}
				
				@Override
				public void onPayResult(String number) {
				}
				
				// Sends the SDK user ID and token to Unity as uid and token; a JSON error only
				// prints a trace, and the partly filled object is still sent.
				@Override
				public void onLoginResult(SDKToken token) {
					isSwitchingAccount = false;
					JSONObject base = new JSONObject();
					try {
						base.put("uid", token.getUserID());
						base.put("token", token.get6kToken());
					} catch (JSONException e) {
						e.printStackTrace();
					}

					PlatformInterface.onLoginSuccess(base);	
					
				}
				
				// Clears the cached role data and notifies Unity first; when isSwitchingAccount is
				// true it then schedules a fresh SDK login on the main thread.
				@Override
				public void onLogout() {
					PlatformInterface.PlatformToGameLogout();
					if(isSwitchingAccount){
						sdk.wdRunOnMainThread(new Runnable() {
								@Override
								public void run() {
									sdk.wdLogin();
								}

							});

					}
				}
				
				@Override
				public void onInit() {
				}
				
				@Override
				public void onExit() {
					Log.e("onExit","退出游戏");
				}
			});
			
			// Both permissions go as one set to the check and to the request.
			String[] MANIFEST_PERMISSION = new String[]{
				Manifest.permission.READ_PHONE_STATE, 
				Manifest.permission.WRITE_EXTERNAL_STORAGE
			};

			if (CyvaTixPermission.isHasPermission(mContext, MANIFEST_PERMISSION)) {
				initThirdSdk();
			}else{
				// When the permissions were missing at start, the grant callback is the only path
				// here that initializes the SDK.
				CyvaTixPermission.with(mContext)
					.permission(MANIFEST_PERMISSION)
					.constantRequest()
					.request(new OnPermissionResult(){
						@Override
						public void onGranted(List<String> permissions) {
							LogUtil.d("onGranted");
							initThirdSdk();
						}
						@Override
						public void onDenied(List<String> permissions) {
							LogUtil.d("onDenied");
						}
						
						@Override
						public void onRationale(List<String> permissions) {
							LogUtil.d("onRationale");
						}});
			}

		} catch (Exception e) {
			e.printStackTrace();

		}
	
		// Sits outside the try, so it runs even when listener setup or the permission request
		// throws, and before an asynchronous grant arrives.
		sdk.wdonCreate(mContext);
	}
	@Override
	public boolean quickLogin() {
		
		return false;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		
	}

	/**
	 * Returns null, which PlatformInterface.getChannelID passes through unchanged.
	 */
	@Override
	public String getChannelID() {
		
		return null;
	}

	@Override
	public String getChannelName() {
		return "6kw";
	}

	/**
	 * Makes no SDK call; it sends OnPlatformExit to Unity with showGameExit set to 1 and returns
	 * 1.
	 */
	@Override
	public int exitGame() {
		
		PlatformInterface.OnPlatformExit(true);
		return 1;
	}

	@Override
	public void onKeyDown(int keyCode, KeyEvent event) {
		
	}

	/**
	 * Reports that account switching is supported; logout comes back through the listener's
	 * onLogout.
	 */
	@Override
	public boolean supportSwitchAccount() {
		
		return true;
	}

	@Override
	public void preventIndulge() {
		
	}

	@Override
	public void ContactUs() {
		
	}

	/**
	 * Needs mContext, so it must not run before initWithInstance has stored the activity.
	 */
	@Override
	public void initThirdSdk(){
		sdk.wdInital(mContext, true, "YOUR_APP_ID", "YOUR_APP_KEY");
	}
	
	/**
	 * Starts the SDK login and returns 1 at once; the result arrives through the listener's
	 * onLoginResult.
	 */
	@Override
	public int login() {
		DodLog.d(DodLog.TAG, getChannelName() + "login");
		
		sdk.wdLogin();
		return 1;
	}
	
	/**
	 * Requests an SDK logout; the game-side cleanup happens only in the listener's onLogout.
	 */
	@Override
	public void GameToPlatformLogout() {
		sdk.wdLogout();
	}
	
	/**
	 * Uses the third argument as the notify URL and the float as the price. Coin count, ratio and
	 * buy count are fixed at 1 and VIP at "0". Role and server fields come from the values cached
	 * in PlatformInterface, so DealMessage must have set them before paying.
	 */
	@Override
	public void doSdkPay(String strExtendInfo, String name,
			String notifyUrl, int currencyNum, float price, String orderID) {
		DodLog.d(DodLog.TAG, getChannelName() + "pay");
		PayParams payParams = new PayParams();
		payParams.setCoinNum(1);
		payParams.setRatio(1);
		payParams.setProductID(strExtendInfo);
		payParams.setProductName(name);
		payParams.setProductDesc(name);

		payParams.setPrice(price);
		payParams.setBuyNum(1);
		payParams.setRoleID(PlatformInterface.getRoleID());
		payParams.setRoleName(PlatformInterface.getRoleName());
		payParams.setRoleLevel(PlatformInterface.getLevel());
		payParams.setServerID(PlatformInterface.getAreaID());
		payParams.setServerName(PlatformInterface.getAreaName());
		payParams.setVip("0");
		payParams.setPayNotifyUrl(notifyUrl);
		payParams.setExtension("");
		payParams.setOrderID(orderID);
		sdk.wdPay(payParams, true);
	}
	/**
	 * PlatformInterface caches these values before forwarding, and this adapter reads them through
	 * its getters instead of storing them here.
	 */
	@Override
	public void DealMessage(int type, String kMess) {
		switch(type){
			case PlatformInterface.PlatformDealType.PDTSetAreaID:{
				
				break;
			}
			case PlatformInterface.PlatformDealType.PDTSetAreaName:{
				
				break;
			}
			case PlatformInterface.PlatformDealType.PDTSetRoleID:{
				
				break;
			}
			case PlatformInterface.PlatformDealType.PDTSetRoleName:{
				
				break;
			}
			case PlatformInterface.PlatformDealType.PDTSetRoleLevel:{
				
				break;
			}
		}
		 
		
	}
	
	/**
	 * The lifecycle forwards pass mContext, so they assume initWithInstance has run.
	 */
	@Override
	public void onPause() {
		sdk.wdonPause(mContext);

	}

	@Override
	public void onResume() {
		
		sdk.wdonResume(mContext);

	}
	@Override
	public void onStart() {
		sdk.wdonStart(mContext);
	}

	@Override
	public void onStop() {
		sdk.wdonStop(mContext);
	}

	@Override
	public void onDestroy() {
		sdk.wdonDestroy(mContext);
	}

	@Override
	public void onRestart() {
		
		sdk.wdonRestart(mContext);
		
	}
	
	@Override
	public void onNewIntent(Intent intent) {
		
		sdk.wdonNewIntent(intent);
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		
		sdk.wdonSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		
	}

	
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		sdk.wdonConfigurationChanged(newConfig);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		sdk.wdonActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		sdk.wdonRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	
	/**
	 * Appends k to a fixed URI and starts an activity for it. If startActivity throws, for example
	 * because no app handles the URI, it shows a toast and returns false; otherwise it returns
	 * true.
	 */
	public boolean joinQQGroup(String k){
		boolean flag = true;
		Intent intent = new Intent();
		intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + k));
		try {
			mContext.startActivity(intent);
		} catch (Exception e) {
			flag = false;
			Toast.makeText(mContext, "未安装手Q或安装的版本不支持", Toast.LENGTH_SHORT).show();
		}
		return flag;
	} 

}
