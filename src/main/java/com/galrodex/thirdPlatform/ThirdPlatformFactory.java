/*
 * Creates the platform adapter that PlatformInterface drives.
 */
package com.galrodex.thirdPlatform;

import com.galrodex.platform.IThirdPlatform;

public class ThirdPlatformFactory {

	public static IThirdPlatform create() {
		return new ThirdPlatform();
	}
}
