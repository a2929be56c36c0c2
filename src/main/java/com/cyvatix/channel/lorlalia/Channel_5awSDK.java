/*
 * Adapts the LorlaLia channel SDK to the merge SDK's absImpl. init installs a listener that forwards
 * channel callbacks, reads the app id and key from the channel info, and then starts the channel
 * SDK with them. Login, logout, payment, role data and lifecycle calls are passed straight to
 * LorlaLiaChannelSDK. One lazily created instance keeps the context given to init, which the login
 * callback and the exit dialog reuse, so init must run first with an Activity.
 */
package com.cyvatix.channel.lorlalia;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Base64;

import com.lorlalia.sdk.LorlaLiaChannelListener;
import com.lorlalia.sdk.LorlaLiaChannelSDK;
import com.lorlalia.sdk.inner.base.LoginResult;
import com.cyvatix.mergeSdk.merge.absImpl;
import com.cyvatix.mergeSdk.merge.log.LogUtil;
import com.cyvatix.mergeSdk.merge.param.PayParams;
import com.cyvatix.mergeSdk.merge.param.UserExtraData;

import org.json.JSONException;
import org.json.JSONObject;

public class Channel_5awSDK {

	private static Channel_5awSDK instance;

	private LorlaLiaChannelSDK sdk;
	private absImpl sdkImpl;
	private Activity mactivity;
	private Context ctx;
	/**
	 * Both stay empty until parseChannelInfo succeeds. When parsing fails, init still passes their
	 * current values to wdInital.
	 */
	private String mAppid = "";
	private String mAppKey = "";
	private Channel_5awSDK() {
		sdk = LorlaLiaChannelSDK.getInstance();
		sdkImpl = absImpl.getInstance();
		

	}

	public static Channel_5awSDK getInstance() {
		if (instance == null) {
			instance = new Channel_5awSDK();
		}
		return instance;
	}

	public void init(Context context) {
		LogUtil.d("init!!!!!!!!!!");
		ctx = context;
		// A context that is not an Activity throws ClassCastException here.
		mactivity = (Activity) context;
		sdk.wdSetListener(new LorlaLiaChannelListener() {

			@Override
			public void onResult(int resultCode, String msg) {
				// Channel failure codes are mapped to merge-SDK codes: -1 becomes -10, -2 becomes
				// -30, -3 becomes -50 and -4 becomes -70. Any other code, for example 1, is passed
				// on unchanged.
				switch (resultCode) {
				case -1:
					sdkImpl.onResult(-10, msg);
					break;
				case -2:
					sdkImpl.onResult(-30, msg);
					break;
				case -3:
					sdkImpl.onResult(-50, msg);
					break;
				case -4:
					sdkImpl.onResult(-70, msg);
					break;
				default:
					sdkImpl.onResult(resultCode,msg);
					break;
				}
			}

			@Override
			public void onInit() {
				sdkImpl.onInit();
			}

			@Override
			public void onLoginResult(LoginResult result) {
				// After the login extension is forwarded, the float ball is attached to the
				// activity stored by init.
				sdkImpl.onLoginResult(result.getExtension());
				sdk.addFloatBall(mactivity);
			}

			@Override
			public void onLogout() {
				sdkImpl.onLogout();
			}

			@Override
			public void onPayResult(String number) {
				// The channel's number argument is not used. The merge SDK always receives an
				// empty string and 0.
				sdkImpl.onPayResult("", 0);

			}

			@Override
			public void onEnterGameResult() {

			}

			@Override
			public void onIDVerification() {
				LogUtil.e("onIDVerification......");
			}
		});
		// Must run before wdInital, because it is the only place that fills mAppid and mAppKey.
		parseChannelInfo();
		
		sdk.wdInital(context, mAppid, mAppKey);
	}

	public void login() {
		sdk.wdLogin();
	}

	public void logout() {
		sdk.wdLogout();

	}

	public void pay(PayParams payParams) {
		// The product of the buy count and the price is turned into text for the amount argument.
		String amount = payParams.getBuyNum() * payParams.getPrice() + "";
		String serverName = payParams.getServerName();
		String serverID = payParams.getServerID() + "";
		String roleName = payParams.getRoleName();
		String roleID = payParams.getRoleID();
		String roleLevel = payParams.getRoleLevel() + "";
		String goodsName = payParams.getProductName();
		// Throws NumberFormatException when the product id is not a decimal integer.
		int productID = Integer.parseInt(payParams.getProductID());
		String cpOrder = payParams.getOrderID();
		String extendstr = payParams.getExtension();
		// The extension is only logged. wdPay receives an empty string as its last argument.
		LogUtil.d("extension+++++:"+extendstr);
		sdk.wdPay(amount, serverName, serverID, roleName, roleID, roleLevel,goodsName,productID,cpOrder,"");
	}

	public void submitExtendData(UserExtraData userExtraData) {
		String type = userExtraData.getDataType() + "";
		String serverID = userExtraData.getServerID() + "";
		String serverName = userExtraData.getServerName();
		String roleID = userExtraData.getRoleID();
		String roleName = userExtraData.getRoleName();
		String roleLevel = userExtraData.getRoleLevel();
		String payLevel = userExtraData.getPayLevel();
		String extension=userExtraData.getExtension();
		sdk.wdSubExtraData(type, serverID, serverName, roleID, roleName, roleLevel, payLevel,extension);
	}

	/**
	 * The positive button only dismisses the dialog and keeps the game running. The neutral button
	 * finishes the stored activity and ends the process with System.exit(0).
	 */
	public void exit() {
		AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
		builder.setTitle("退出确认");
		builder.setMessage("现在还早，要不要再玩一会？");
    	builder.setCancelable(true);
    	builder.setPositiveButton("好吧", new DialogInterface.OnClickListener() {
    		
			@Override
			public void onClick(DialogInterface dialog, int which) {
			
			}
		});
    	builder.setNeutralButton("一会再玩", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				((Activity)ctx).finish();
				System.exit(0);
			}
		});
    	builder.show();
	}

	/**
	 * A null or empty channel info, or a "code" other than 1, is reported as -10. Otherwise
	 * data.extension is Base64-decoded into JSON, and its "appid" and "cpLoginKey" fill the two
	 * fields. A JSONException is reported as -10 too and leaves the fields as they were.
	 */
	private void parseChannelInfo() {
		String result=sdkImpl.getChannelInfo();
		LogUtil.d("result length:"+(result == null ? 0 : result.length()));
		if(TextUtils.isEmpty(result)){
			sdkImpl.onResult(-10, "初始化时获取渠道信息失败");
		}else{
			JSONObject jsonObj;
			try {
				jsonObj = new JSONObject(result);
				if (jsonObj.getInt("code") != 1) {
					sdkImpl.onResult(-10, "初始化时获取渠道信息失败,MSG:"+jsonObj.getString("msg"));
				} else {
					String ext=jsonObj.getJSONObject("data").getString("extension");
					// new String(byte[]) decodes the bytes with the platform default charset.
					String extension=new String(Base64.decode(ext.getBytes(),Base64.DEFAULT));
					LogUtil.d("extension decoded");
					JSONObject extenjson=new JSONObject(extension);
					mAppid=extenjson.getString("appid");
					mAppKey=extenjson.getString("cpLoginKey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				sdkImpl.onResult(-10, "初始化时获取渠道信息失败,MSG:"+e.getMessage());
			}
		}
	}
	/**
	 * These three forwards must be called from the host activity's matching lifecycle methods.
	 */
	public void onResume(){
		sdk.onActivityResume();
	}
	public void onPause(){
		sdk.onActivityPause();
	}
	public void onDestroy(){
		sdk.onActivityDestroy();
	}
}
