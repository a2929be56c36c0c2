/*
 * The device id and the saved logins.
 */
package com.lorlalia.sdk.inner.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class DeviceUtil {

	/**
	 * A UUID made on first use and kept in the channel's preferences.
	 */
	public static String getUUID(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("lorlalia", Context.MODE_PRIVATE);
		String uuid = preferences.getString("uuid", null);
		if (uuid == null) {
			uuid = UUID.randomUUID().toString();
			preferences.edit().putString("uuid", uuid).apply();
		}
		return uuid;
	}

	/**
	 * The names saved by saveLogin, oldest first, read from the cache file in the app's files
	 * folder; empty when there is none.
	 */
	public static List<String> getLoginList(Context context) {
		File file = new File(context.getFilesDir(), "lorlalia_login.cache");
		PathConfig.cacheFilePath = file.getPath();
		try {
			return file.isFile() ? new ArrayList<>(Files.readAllLines(file.toPath())) : new ArrayList<String>();
		} catch (IOException e) {
			e.printStackTrace();
			return new ArrayList<String>();
		}
	}

	public static void saveLogin(String name) throws IOException {
		try (FileWriter writer = new FileWriter(PathConfig.cacheFilePath, true)) {
			writer.write(name + "\n");
		}
	}
}
