/*
 * The example: plays the Unity host (and the person at the login screen) under Robolectric, against
 * the stand-in server, and prints what Unity receives. Not part of the tests; run it with
 *   mvn -Pexample test [-Dname=alice] [-Dpassword=secret] [-Daction=login]
 * It registers the name (logs in with -Daction=login), reports a role login, pays, logs out and
 * exits. A stand-in server already running alone on the port is used as it is.
 */
import android.app.Activity;
import android.content.DialogInterface;

import com.galrodex.platform.Host;
import com.galrodex.platform.PlatformInterface;
import com.galrodex.platform.PlatformInterface.PlatformDealType;

import java.net.BindException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class HostExample {

	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		StandInServer server = null;
		try {
			server = StandInServer.start(StandInServer.PORT);
		} catch (BindException e) {
			System.out.println("== using the stand-in server already on port " + StandInServer.PORT);
		}
		try {
			System.out.println("== init, with both permissions granted");
			Activity activity = Host.start(true);
			Host.await("CyvaTix", "onInit");
			PlatformInterface.onResume();
			PlatformInterface.DealMessage(PlatformDealType.PDTSetAreaID, "1");
			PlatformInterface.DealMessage(PlatformDealType.PDTSetAreaName, "S1");
			PlatformInterface.DealMessage(PlatformDealType.PDTSetRoleID, "10001");
			PlatformInterface.DealMessage(PlatformDealType.PDTSetRoleName, "Hero");
			PlatformInterface.DealMessage(PlatformDealType.PDTSetRoleLevel, "1");

			boolean login = "login".equals(System.getProperty("action"));
			String name = System.getProperty("name", "player" + System.currentTimeMillis() % 100000);
			System.out.println("== doSdkLogin; the person types " + name + " and presses " + (login ? "login" : "register"));
			Host.submit(name, System.getProperty("password", "secret"), login ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEUTRAL);
			System.out.println("== Unity got LoginSuccess " + Host.unity("LoginSuccess"));

			PlatformInterface.AnalyzeAction("login", "");
			PlatformInterface.doSdkPay("1001", "60 Gems", "http://127.0.0.1/notify", 60, 6f, "order-" + name);
			System.out.println("== pay: " + Host.await("CyvaTix", "onResult:-50"));

			PlatformInterface.GameToPlatformLogout();
			System.out.println("== Unity got PlatformToGameLogout " + Host.unity("PlatformToGameLogout"));
			PlatformInterface.ExitGame();
			System.out.println("== Unity got OnPlatformExit " + Host.unity("OnPlatformExit"));
			PlatformInterface.onPause();
			PlatformInterface.onDestroy();
		} finally {
			if (server != null) {
				server.stop();
			}
		}
	}
}
