/*
 * Bridges a Unity game to one third-party platform adapter chosen at runtime, with every entry
 * point static. init must run first: it starts the engine, clears the role statistics, loads the
 * JSON config asset once, and asks ThirdPlatformFactory for the IThirdPlatform, which it then
 * initializes with the activity. After that, game calls such as login, pay and DealMessage, and
 * the activity lifecycle events, are forwarded to that adapter, and each forward is skipped when
 * no adapter exists. Role and server values set through DealMessage are cached in a shared
 * statistics object that adapters read back through the getters, and adapter results return to
 * Unity as named messages sent to the listener object.
 */
package com.galrodex.platform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.galrodex.thirdPlatform.ThirdPlatformFactory;
import com.galrodex.utils.DodLog;
import com.galrodex.utils.DodSdkEngine;
import com.unity3d.player.UnityPlayer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformInterface {
	
	/**
	 * Adapter created in init; it is null before then or when the factory returns none, and every
	 * forwarding method checks for null.
	 */
	static IThirdPlatform sPlatform;
	private static Activity mActivity;
	/**
	 * Name of the Unity object that sendU3dMessage targets; SetListener sets it, and it has to be
	 * set before any callback reaches Unity.
	 */
	private static String mListenerName;

	/**
	 * Message codes for DealMessage; codes 1 to 10, 14, 15 and 19 are cached in the statistics
	 * object, and the rest are only forwarded to the adapter.
	 */
	public class PlatformDealType
	{
		//设置区域ID，即服务器ID
		public static final int PDTSetAreaID = 1;
		//设置区域名称，即服务器名
		public static final int PDTSetAreaName = 2;
		//设置角色ID
		public static final int PDTSetRoleID = 3;
		//设置角色名称
		public static final int PDTSetRoleName = 4;
		//设置角色等级
		public static final int PDTSetRoleLevel = 5;
		//设置角色职业
		public static final int PDTSetRoleJob = 6;
		//游戏币余额设置
		public static final int PDTSetGold = 7;
		//人民币余额
		public static final int PDTSetYuan = 8;
		//公会名称
		public static final int PDTSetCorpName = 9;
		//战斗力
		public static final int PDTSetFightVal = 10;
		//创建角色时
		public static final int PDTCreateRole = 11;
		//进入游戏时
		public static final int PDTEnterGame = 12;
		//进入用户中心时
		public static final int PDTUserCenter = 13;
		//VIP等级
		public static final int PDTSetVipLevel = 14;
		//角色创建时间
		public static final int PDTSetRoleCreateTime = 15;
		//离开游戏时
		public static final int PDTExitGame = 16;
		//充值成功回调链接地址
		public static final int PDTSetPayUrl = 17;
		//充值成功接口
		public static final int PDTChargeSuccess = 18;
		//性别
		public static final int PDTSetGender = 19;
		
		
	}
	/**
	 * Guards InitSdkCfg so the asset is read at most once per process.
	 */
	private static boolean m_haveInitCfg = false;
	/**
	 * Parsed contents of the SdkCfg.bytes asset; stays null if the asset is missing or its text is
	 * not valid JSON.
	 */
	private static JSONObject mSdkCfgJson;

	/**
	 * Returns the config value for _key as a string, or an empty string when the config was never
	 * loaded, the key is absent or the read throws. org.json's getString converts non-string
	 * values, so a stored number 5 comes back as "5".
	 */
	public static String GetDodSdkCfg(String _key)
	{
		String ret_val = "";
		if(mSdkCfgJson == null)
			return ret_val;
		
		if(mSdkCfgJson.has(_key))
		{
			try
			{
				ret_val = mSdkCfgJson.getString(_key);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
		
		return ret_val;
	}
	
	/**
	 * Returns the shared object itself, or null before init or after a failed load.
	 */
	public static JSONObject GetDodSdkCfgJson()
	{
		return mSdkCfgJson;
	}
	
	private static void InitSdkCfg(Context context)
	{
		if(m_haveInitCfg)
			return ;
		// The flag is set before reading, so a failed read or parse leaves mSdkCfgJson null and
		// later calls do not try again.
		m_haveInitCfg = true;
		InputStream inputStream = null;
		try
		{
			ByteArrayOutputStream bos;
			inputStream = context.getResources().getAssets().open("SdkCfg.bytes");
			bos = new ByteArrayOutputStream();

			//将输入流写入到byte数组输出流
			for(;;)
			{
			    // Reads one byte at a time until read returns -1 at end of stream, so the whole
			    // asset is held in memory before parsing.
			    int data = inputStream.read();
			    if(data == -1)
			        break;

			    bos.write(data);
			}

			//解析具体的byte数组
			String jsonString = bos.toString();
			// bos.toString decodes with the platform default charset; any IO or JSON error lands
			// in the catch below, which only prints a stack trace and leaves the config null.
			mSdkCfgJson = new JSONObject(jsonString);
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
		finally
		{
			try
			{
				if(inputStream != null)
					inputStream.close();
			}
			catch(Exception ex)
			{
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Caches the value for the role and server codes first, then forwards the same pair to the
	 * adapter, so the adapter's getter calls already see the new value. For example,
	 * DealMessage(5, "30") stores "30" as the role level, and getLevel then returns "30". Codes
	 * without a case, such as 12 for entering the game, skip the cache and are only forwarded.
	 */
	public static void DealMessage(final int iMessType, String kMess){

		DodLog.Log("type is " + iMessType + " mess is " + kMess);
		switch (iMessType) {
		case PlatformDealType.PDTSetAreaID:
			sStatisticsData.m_areaID = kMess;
			break;
		case PlatformDealType.PDTSetAreaName:
			sStatisticsData.m_areaName = kMess;
			break;
		case PlatformDealType.PDTSetRoleID:
			sStatisticsData.m_roleID = kMess;
			break;
		case PlatformDealType.PDTSetRoleName:
			sStatisticsData.m_roleName = kMess;
			break;
		case PlatformDealType.PDTSetRoleLevel:
			sStatisticsData.m_roleLevel = kMess;
			break;
		case PlatformDealType.PDTSetRoleJob:
			sStatisticsData.m_roleJob = kMess;
			break;
		case PlatformDealType.PDTSetGold:
			sStatisticsData.m_gameGoldBalance = kMess;
			break;
		case PlatformDealType.PDTSetYuan:
			sStatisticsData.m_rmbVal = kMess;
			break;
		case PlatformDealType.PDTSetCorpName:
			sStatisticsData.m_gameUnionName = kMess;
			break;
		case PlatformDealType.PDTSetFightVal:
			sStatisticsData.m_fightVal = kMess;
			break;
		case PlatformDealType.PDTSetVipLevel:
			sStatisticsData.m_vipLv = kMess;
			break;
		case PlatformDealType.PDTSetRoleCreateTime:
			sStatisticsData.m_roleCreateTime = kMess;
			break;
		case PlatformDealType.PDTSetGender:
		  sStatisticsData.m_gender = kMess;
		  break;
		}
		
		if(sPlatform!=null)
		{
			sPlatform.DealMessage(iMessType, kMess);
		}
	}
	
	/**
	 * These getters read the values last cached by DealMessage; ClearData, which runs on init and
	 * on platform logout, may reset them.
	 */
	public static String getAreaID() {
		return sStatisticsData.m_areaID;
	}

	public static String getAreaName() {
		return sStatisticsData.m_areaName;
	}
	
	public static String getGender() {
	  return sStatisticsData.m_gender;
  }

	public static String getRoleID() {
		return sStatisticsData.m_roleID;
	}

	public static String getRoleName() {
		return sStatisticsData.m_roleName;
	}

	public static String getLevel() {
		return sStatisticsData.m_roleLevel;
	}

	public static String getRoleJob() {
		return sStatisticsData.m_roleJob;
	}

	public static String getGameGoldBalance() {
		return sStatisticsData.m_gameGoldBalance;
	}

	public static String getRMBVal() {
		return sStatisticsData.m_rmbVal;
	}

	public static String getGameUnionName() {
		return sStatisticsData.m_gameUnionName;
	}

	public static String getFightVal() {
		return sStatisticsData.m_fightVal;
	}

	public static String getVipLv() {
		return sStatisticsData.m_vipLv;
	}

	public static String getRoleCreateTime() {
		return sStatisticsData.m_roleCreateTime;
	}

	/**
	 * Passes a named event and its parameter to the adapter; with no adapter it only logs.
	 */
	public static void AnalyzeAction(String strAction,String param)
	{
		DodLog.Log("on call sdk AnalyzeAction");
		Log.e("Unity","do sdk AnalyzeAction");
		if(sPlatform!=null)
		{
			sPlatform.AnalyzeAction(strAction,param);
		}
		else
		{
			Log.e("Unity","splatform is null");
		}
	}
	
	/**
	 * Returns the adapter's result, or 0 when there is no adapter.
	 */
	public static int ReLogin() {
		int ret = 0;
		if(sPlatform!=null)
		{
			ret = sPlatform.ReLogin();
		}
		else
		{
			Log.e("Unity","splatform is null");
		}
		return ret;
	}
	
	public static void initThirdSdk(){
		DodLog.Log("on init thrid sdk");
		if (sPlatform != null) {
			sPlatform.initThirdSdk();
		}
		
	}
	/**
	 * Returns the adapter's login code, or 0 with no adapter; the login outcome itself is reported
	 * separately through onLoginSuccess.
	 */
	public static int doSdkLogin(){

		DodLog.Log("on call sdk login");
		Log.e("Unity","do sdk login");
		int ret = 0;
		if(sPlatform!=null)
		{
			ret = sPlatform.login();
		}
		else
		{
			Log.e("Unity","splatform is null");
		}
		
		return ret;
	}
	
	public static boolean quickLogin(){
		boolean ret = false;
		if(sPlatform!=null)
		{
			ret = sPlatform.quickLogin();
		}
		
		return ret;
	}
	
	/**
	 * Defaults to "0" without an adapter; otherwise it returns the adapter's value unchanged,
	 * which may be null.
	 */
	public static String getChannelID() {
		String ret = "0";
		if(sPlatform!=null)
		{
			ret = sPlatform.getChannelID();
		}
		else
		{
			ret = "0";
		}
		return ret;
	}

	public static String getChannelName() {
		String ret = "";
		if(sPlatform!=null)
		{
			ret = sPlatform.getChannelName();
		}
		return ret;
	}

	/**
	 * Arguments are forwarded in order and the adapter decides how to read them; ThirdPlatform
	 * uses the third string as its notify URL and the float as the price.
	 */
	public static void doSdkPay(String strExtendInfo, String name,String price, int currencyNum, float ext, String orderID) {
		if(sPlatform!=null)
		{   
			sPlatform.doSdkPay(strExtendInfo,name,price,currencyNum,ext,orderID);
		}
	}
	
	public static void onWindowFocusChanged(boolean hasFocus)
	{
		if(sPlatform != null)
		{
			sPlatform.onWindowFocusChanged(hasFocus);
		}
	}
	
	public static void onKeyDown(int keyCode, KeyEvent event)
	{
		if(sPlatform != null)
		{
			sPlatform.onKeyDown(keyCode, event);
		}
	}

	/**
	 * Returns 0 without an adapter, otherwise the adapter's result.
	 */
	public static int ExitGame() {
		
		int ret = 0;
		if(sPlatform!=null)
		{
			ret = sPlatform.exitGame();
		}
		return ret;
	}
	
	public static void ContactUs()
	{
		if(sPlatform!=null)
		{
			sPlatform.ContactUs();
		}
	}
	
  public static void GameToPlatformLogout() {
    DodLog.i(DodLog.TAG, "GameToPlatformLogout");
    if (sPlatform != null) {
      sPlatform.GameToPlatformLogout();
    }
  }
	
	/**
	 * Logging is switched on unconditionally. The engine and PlatformConfig start first, and
	 * statistics are cleared and the config is loaded before the factory call, so both are already
	 * in place while the adapter's initWithInstance runs.
	 */
	public static void init(Activity activity, String languageCode,	Bundle savedInstanceState) {
		Log.e("Unity", "init ");
		mActivity = activity;

		DodLog.enableLog(true);
		
		// create and start engine
		DodSdkEngine.getInstance().start();
		
		PlatformConfig.Init(mActivity);
		
		ClearData();

		InitSdkCfg(mActivity);
		sPlatform = ThirdPlatformFactory.create();
		if(sPlatform!=null)
		{
			sPlatform.initWithInstance(mActivity, savedInstanceState);
		}
	}
	
	/**
	 * Shared role and server snapshot that DealMessage writes and the getters read; as a static
	 * initializer it exists before init runs.
	 */
	private static PlatformStatisticsData sStatisticsData = new PlatformStatisticsData();
	
	private static void ClearData(){
		DodLog.Log("on clear data");
		sStatisticsData.ClearData();
	}

	/**
	 * Looks up the string resource named app_name in the activity's own package; returns an empty
	 * string before init.
	 */
	public static String getAppName() {
	    String ret_val = "";
		if(mActivity!=null)
		{
			Resources resources = mActivity.getResources();
			ret_val = mActivity.getString(resources.getIdentifier("app_name", "string", mActivity.getPackageName()));

		}
		
		return ret_val;
	}

	public static boolean supportSwitchAccount()
	{
	    boolean bSupport = false;
		if(sPlatform!=null)
		{
			bSupport = sPlatform.supportSwitchAccount();
		}
		return bSupport;
	}
	
	public static void PreventIndulge() {
		if(sPlatform != null)
		{
			sPlatform.preventIndulge();
		}
	}

	/**
	 * Calls the method named by function on the Unity object named by SetListener, passing the
	 * JSON text, or an empty string when jsonObject is null.
	 */
	public static void sendU3dMessage(String function, JSONObject jsonObject) {
		if(jsonObject != null)
		{
			UnityPlayer.UnitySendMessage(mListenerName, function, jsonObject.toString());
		}else
		{
			UnityPlayer.UnitySendMessage(mListenerName, function, "");
		}
	}
	
	public static void SetListener(String listenerName)
	{
		mListenerName = listenerName;
	}

	public static void onLoginSuccess(JSONObject jsonObject)
	{
		sendU3dMessage("LoginSuccess", jsonObject);
	}
	
	public static void onLoginCancel(JSONObject jsonObject)
	{
		sendU3dMessage("LoginCancel", jsonObject);
	}
	public static void onPaySuccess(JSONObject jsonObject)
	{
		sendU3dMessage("onPaySuccess", jsonObject);
	}
	
	/**
	 * Wraps the result code as {"type": payResult} before sending onPayCancel.
	 */
	public static void onPayCancel(int payResult)
	{
	    try
	    {
	        JSONObject jsonObject= new JSONObject();
	        jsonObject.put("type", payResult);
	        sendU3dMessage("onPayCancel", jsonObject);
	    }
	    catch(Throwable e)
	    {
	        e.printStackTrace();
	    }
	}
	
	/**
	 * Encodes the flag under showGameExit as 1 for true and 0 for false.
	 */
	public static void OnPlatformExit(boolean showGameExit)
	{
	    try
	    {
	        JSONObject jsonObject= new JSONObject();
	        jsonObject.put("showGameExit", showGameExit ? 1 : 0);
	        sendU3dMessage("OnPlatformExit", jsonObject);
	    }
	    catch(Throwable e)
	    {
	        e.printStackTrace();
	    }
	}
	
	/**
	 * Clears the cached role data before notifying Unity, so from here on the getters return
	 * cleared values; the payload holds one fixed key and value.
	 */
	public static void PlatformToGameLogout()
	{
	    DodLog.i(DodLog.TAG, "PlatformToGameLogout");
	    ClearData();
	    try
	    {
	        JSONObject jsonObject= new JSONObject();
	        jsonObject.put("test", "test");
	        sendU3dMessage("PlatformToGameLogout", jsonObject);
	    }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
	}
	
	/**
	 * Throws IllegalStateException when DodSdkEngine has no API handler, with a message pointing
	 * callers to init.
	 */
	static void checkInit() {
        if (DodSdkEngine.getDodApiHandler() == null) {
             throw new IllegalStateException(
                  "please invoke PlatformInterface.init() first");
            }
	}
	
	/**
	 * This and the lifecycle callbacks below are forwarded only when an adapter exists, so calls
	 * made before init are silently dropped.
	 */
	public static void onPause(){
		if(sPlatform != null)
		{
			sPlatform.onPause();
		}
	}
	
	public static void onResume(){
		if(sPlatform != null)
		{
			sPlatform.onResume();
		}
	}
	
	public static void onStart(){
		if(sPlatform != null)
		{
			sPlatform.onStart();
		}
	}
	
	public static void onStop(){
		if(sPlatform != null)
		{
			sPlatform.onStop();
		}
	}
	
	public static void onDestroy(){
		if(sPlatform!=null)
		{
			sPlatform.onDestroy();
		}
	}
	
	public static void onRestart(){
		if(sPlatform!=null)
		{
			sPlatform.onRestart();
		}
	}
	
	public static void onConfigurationChanged(Configuration newConfig){
		if(sPlatform!=null)
		{
			sPlatform.onConfigurationChanged(newConfig);
		}
	}
		
	public static void onBackPressed(){
		if(sPlatform!=null)
		{
			sPlatform.onBackPressed();
		}
	}
	
	public static void onNewIntent(Intent intent){
		if(sPlatform!=null)
		{
			sPlatform.onNewIntent(intent);
		}
	}
	
	public static void onSaveInstanceState(Bundle outState){
		if(sPlatform!=null)
		{
			sPlatform.onSaveInstanceState(outState);
		}
	}
	
	public static void onActivityResult(int requestCode, int resultCode, Intent data){
		if(sPlatform!=null)
		{
			sPlatform.onActivityResult(requestCode, resultCode, data);
		}
	}

	public static void onRequestPermissionsResult(int requestCode,	String[] permissions, int[] grantResults)
	{
		if(sPlatform!=null)
		{
			sPlatform.onRequestPermissionsResult(requestCode, permissions, grantResults);
		}
	}

}
