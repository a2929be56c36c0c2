package com.lorlalia.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvatix.channel.lorlalia.Channel_5awSDK;
import com.cyvatix.mergeSdk.CyvaTixSDK;
import com.cyvatix.mergeSdk.merge.absImpl;
import com.galrodex.platform.Host;
import com.galrodex.platform.PlatformInterface;
import com.lorlalia.sdk.inner.platform.PlatformManager;
import com.lorlalia.sdk.inner.util.PathConfig;

import java.io.File;
import java.util.Map;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class ChannelFlowTest {
	private static StandInServer server;
	private Activity activity;

	@BeforeClass
	public static void startServer() throws Exception {
		server = StandInServer.start(StandInServer.PORT);
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void startGame() {
		activity = Host.start(true);
		Host.await("CyvaTix", "onInit");
	}

	private String register(String name) {
		Host.submit(name, "pw", DialogInterface.BUTTON_NEUTRAL);
		return Host.unity("LoginSuccess");
	}

	@Test
	public void registerLogsInAndShowsTheFloatBall() throws Exception {
		JSONObject login = new JSONObject(register("new" + System.nanoTime()));
		assertTrue(login.getString("uid").matches("\\d+"));
		assertFalse(login.getString("token").isEmpty());
		Host.await("EventUtils", "register register true");

		ViewGroup content = activity.findViewById(android.R.id.content);
		TextView floatBall = (TextView) content.getChildAt(content.getChildCount() - 1);
		assertEquals("LorlaLia", floatBall.getText().toString());
		PlatformInterface.onPause();
		assertEquals(View.GONE, floatBall.getVisibility());
		PlatformInterface.onResume();
		assertEquals(View.VISIBLE, floatBall.getVisibility());
		PlatformInterface.onDestroy();
		assertEquals(null, floatBall.getParent());
	}

	@Test
	public void failedRegistrationReopensTheScreenAndFailedLoginReports30() throws Exception {
		String name = "taken" + System.nanoTime();
		register(name);
		assertTrue(new File(PathConfig.cacheFilePath).exists());
		ShadowLog.clear();
		Host.submit(name, "other", DialogInterface.BUTTON_NEUTRAL);
		assertTrue(Host.await("CyvaTix", "onResult:-30,").contains("taken"));
		assertEquals(name, Host.field(0).getText().toString());
		assertEquals("other", Host.field(1).getText().toString());
		assertFalse(new File(PathConfig.cacheFilePath).exists());

		ShadowLog.clear();
		Host.submit("", "x", DialogInterface.BUTTON_NEUTRAL);
		assertTrue(Host.await("CyvaTix", "onResult:-30,").contains("required"));
		assertEquals("x", Host.field(1).getText().toString());

		ShadowLog.clear();
		Host.submit(name, "wrong", DialogInterface.BUTTON_POSITIVE);
		assertTrue(Host.await("CyvaTix", "onResult:-30,").contains("wrong"));
	}

	@Test
	public void logoutTellsUnityAndReloginOffersTheLastName() {
		String name = "back" + System.nanoTime();
		register(name);
		ShadowLog.clear();
		PlatformInterface.DealMessage(PlatformInterface.PlatformDealType.PDTSetRoleID, "r1");
		PlatformInterface.GameToPlatformLogout();
		Host.unity("PlatformToGameLogout");
		assertEquals("", PlatformInterface.getRoleID());

		PlatformInterface.doSdkLogin();
		assertEquals(name, Host.field(0).getText().toString());
		Host.field(1).setText("pw");
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Host.unity("LoginSuccess");

		// an account switch reported before the logout opens the login screen again by itself
		ShadowLog.clear();
		PlatformManager.getInstance().onResult(55, "switch");
		PlatformInterface.GameToPlatformLogout();
		Host.unity("PlatformToGameLogout");
		assertEquals(name, Host.field(0).getText().toString());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	@Test
	public void payHandsTheBillingAmountAndProductAndReportsUnpaidAs50() {
		register("pay" + System.nanoTime());
		PlatformInterface.doSdkPay("1001", "Gems", "http://notify", 60, 6.5f, "o-1");
		String result = Host.await("CyvaTix", "onResult:-50,");
		assertTrue(result, result.contains("o-1") && result.contains("1001") && result.contains("6.5"));
	}

	@Test
	public void roleEventsReachTheServerAndJoinqqOpensTheGroup() throws Exception {
		PlatformInterface.DealMessage(PlatformInterface.PlatformDealType.PDTSetRoleID, "r9");
		PlatformInterface.DealMessage(PlatformInterface.PlatformDealType.PDTSetRoleLevel, "12");
		PlatformInterface.AnalyzeAction("levelup", "");
		Host.await("LorlaLia", "role data:");
		Map<String, String> role = server.roleData.get(server.roleData.size() - 1);
		assertEquals("4", role.get("type"));
		assertEquals("r9", role.get("roleID"));
		assertEquals("12", role.get("roleLevel"));

		PlatformInterface.AnalyzeAction("joinqq", "k42");
		assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("k42"));
	}

	@Test
	public void channelCodesAndRefusedChannelInfoReachTheMergeListener() {
		for (int code = -1; code >= -4; code--) {
			PlatformManager.getInstance().onResult(code, "c");
		}
		Host.await("CyvaTix", "onResult:-70,c");
		for (String mapped : new String[] {"-10", "-30", "-50"}) {
			Host.await("CyvaTix", "onResult:" + mapped + ",c");
		}

		ShadowLog.clear();
		CyvaTixSDK.getInstance().wdInital(activity, true, "", "");
		assertTrue(Host.await("CyvaTix", "onResult:-10,").contains("appid is required"));
		ShadowLog.clear();
		absImpl.getInstance().setChannelInfo("{\"code\":1,\"data\":{}}");
		Channel_5awSDK.getInstance().init(activity);
		assertTrue(Host.await("CyvaTix", "onResult:-10,").contains("extension"));

		Channel_5awSDK.getInstance().exit();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
