/*
 * Stand-in for the Unity engine's UnityPlayer, which only a Unity build has: UnitySendMessage
 * logs each message under the tag "UnityPlayer" as "object.method text".
 */
package com.unity3d.player;

import android.util.Log;

public class UnityPlayer {

	public static void UnitySendMessage(String object, String method, String message) {
		Log.i("UnityPlayer", object + "." + method + " " + message);
	}
}
