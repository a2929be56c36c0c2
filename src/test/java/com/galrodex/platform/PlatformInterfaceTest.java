package com.galrodex.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PlatformInterfaceTest {
	private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
	private static final int DENIED = PackageManager.PERMISSION_DENIED;

	@Test
	public void dealMessageCachesRoleDataAndLogoutClearsIt() {
		Host.start(false);
		PlatformInterface.DealMessage(PlatformInterface.PlatformDealType.PDTSetRoleID, "r7");
		PlatformInterface.DealMessage(PlatformInterface.PlatformDealType.PDTSetRoleLevel, "30");
		PlatformInterface.DealMessage(PlatformInterface.PlatformDealType.PDTSetGender, "f");
		PlatformInterface.DealMessage(PlatformInterface.PlatformDealType.PDTEnterGame, "x");
		assertEquals("r7", PlatformInterface.getRoleID());
		assertEquals("30", PlatformInterface.getLevel());
		assertEquals("f", PlatformInterface.getGender());

		PlatformInterface.PlatformToGameLogout();
		assertEquals("{\"test\":\"test\"}", Host.unity("PlatformToGameLogout"));
		assertEquals("", PlatformInterface.getRoleID());
		assertEquals("", PlatformInterface.getLevel());
	}

	@Test
	public void configAndAppNameComeFromTheApp() {
		Host.start(false);
		assertEquals("6kw", PlatformInterface.GetDodSdkCfg("channel"));
		assertEquals("10", PlatformInterface.GetDodSdkCfg("payRatio"));
		assertEquals("", PlatformInterface.GetDodSdkCfg("missing"));
		assertEquals("Galrodex", PlatformInterface.getAppName());
	}

	@Test
	public void queriesAnswerForTheChannel() {
		Host.start(false);
		assertNull(PlatformInterface.getChannelID());
		assertEquals("6kw", PlatformInterface.getChannelName());
		assertTrue(PlatformInterface.supportSwitchAccount());
		assertEquals(0, PlatformInterface.ReLogin());
		assertFalse(PlatformInterface.quickLogin());
	}

	@Test
	public void exitAndPayCancelReachUnity() {
		Host.start(false);
		assertEquals(1, PlatformInterface.ExitGame());
		assertEquals("{\"showGameExit\":1}", Host.unity("OnPlatformExit"));
		PlatformInterface.onPayCancel(-50);
		assertEquals("{\"type\":-50}", Host.unity("onPayCancel"));
	}

	@Test
	public void grantedPermissionsStartTheChannelEvenWhenChannelInfoFails() {
		Activity activity = Host.start(false);
		int code = shadowOf(activity).getLastRequestedPermission().requestCode;
		PlatformInterface.onRequestPermissionsResult(code, Host.PERMISSIONS, new int[] {GRANTED, GRANTED});
		// no stand-in server runs here, so the fetch fails
		assertTrue(Host.await("CyvaTix", "onResult:-10,").contains("初始化时获取渠道信息失败"));
		Host.await("CyvaTix", "onInit");
	}

	@Test
	public void deniedPermissionsAreAskedAgainOnlyWhileTheUserMayBeAsked() throws Exception {
		Activity activity = Host.start(false);
		int code = shadowOf(activity).getLastRequestedPermission().requestCode;
		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Host.PERMISSIONS[1], true);
		PlatformInterface.onRequestPermissionsResult(code, Host.PERMISSIONS, new int[] {GRANTED, DENIED});
		Host.await("CyvaTix", "onRationale");

		shadowOf(activity.getPackageManager()).setShouldShowRequestPermissionRationale(Host.PERMISSIONS[1], false);
		PlatformInterface.onRequestPermissionsResult(code, Host.PERMISSIONS, new int[] {GRANTED, DENIED});
		Host.await("CyvaTix", "onDenied");
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CyvaTix")) {
			assertFalse(item.msg, item.msg.startsWith("init"));
		}
	}
}
