/*
 * The device's OS version, manufacturer and model, recorded at init.
 */
package com.lorlalia.sdk.inner.base;

/**
 * Lazily creates one shared instance under a class lock and stores the device's OS version,
 * manufacturer and model as strings.
 */
public class SystemInfo {
	private static SystemInfo instance;
	private String osVersion;
	private String manufacturer;
	private String model;

	/**
	 * Synchronized, so two threads that call it first cannot create two instances.
	 */
	public static synchronized SystemInfo getInstance() {
		if (instance == null) {
			instance = new SystemInfo();
		}
		return instance;
	}

	public void setOsVersion(String osVersion) {
		this.osVersion = osVersion;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public void setModel(String model) {
		this.model = model;
	}
}
