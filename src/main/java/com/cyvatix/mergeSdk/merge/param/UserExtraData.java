/*
 * Role data that the game submits through CyvaTixSDK.wdSubmitExtraData.
 */
package com.cyvatix.mergeSdk.merge.param;

/**
 * Holds one role record that CyvaTixSDK.wdSubmitExtraData passes on to the channel adapter. Every
 * field is a string, levels and times included, and each setter keeps its argument as given, so an
 * unset field reads back as null.
 */
public class UserExtraData {
	/**
	 * Kind of role event being reported; the class itself does not restrict its values.
	 */
	private String dataType;
	private String userID;
	private String roleID;
	private String roleName;
	private String roleLevel;
	/**
	 * Creation time as text, in whatever format the caller supplies.
	 */
	private String roleCTime;
	/**
	 * Read back by getPayLevel; stays null if never set.
	 */
	private String payLevel;
	private String serverID;
	private String serverName;
	private String userName;
	/**
	 * Free-form extra text, handed on as given.
	 */
	private String extension;

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String dataType) {
		this.dataType = dataType;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getRoleID() {
		return roleID;
	}

	public void setRoleID(String roleID) {
		this.roleID = roleID;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public void setRoleCTime(String roleCTime) {
		this.roleCTime = roleCTime;
	}

	public String getPayLevel() {
		return payLevel;
	}

	public void setPayLevel(String payLevel) {
		this.payLevel = payLevel;
	}

	public String getServerID() {
		return serverID;
	}

	public void setServerID(String serverID) {
		this.serverID = serverID;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}
}
