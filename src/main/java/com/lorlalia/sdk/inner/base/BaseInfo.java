/*
 * The channel's shared state: device id, saved logins and the current session.
 */
package com.lorlalia.sdk.inner.base;

import java.util.List;

public class BaseInfo {
	public String UUID;
	/** Names of the saved logins, oldest first. */
	public List<String> loginList;
	/** Name of the latest login. */
	public String login;
	public String gSessionId;
	/** What a failed registration typed, for the login screen in REG mode. */
	public String regName;
	public String regPassword;
}
