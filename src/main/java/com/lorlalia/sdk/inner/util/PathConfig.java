/*
 * Where the channel keeps its files; DeviceUtil.getLoginList sets the cache file's path.
 */
package com.lorlalia.sdk.inner.util;

public class PathConfig {
	/** The saved logins, one name a line. */
	public static String cacheFilePath;
}
