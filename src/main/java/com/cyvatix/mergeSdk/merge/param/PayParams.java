/*
 * One order as the game hands it to CyvaTixSDK.wdPay.
 */
package com.cyvatix.mergeSdk.merge.param;

/**
 * Carries one order from the game to CyvaTixSDK.wdPay, which passes it unchanged to the channel
 * adapter's pay. It is a plain mutable holder with no checks: each setter stores its argument as
 * given, so unset strings stay null and unset numbers stay zero.
 */
public class PayParams {
	private int coinNum;
	private int ratio;
	private String productID;
	private String productName;
	private String productDesc;
	/**
	 * A float, so a price of 6 is held as 6.0f, while a decimal fraction such as 0.1 is only
	 * approximated.
	 */
	private float price;
	/**
	 * Count of items in the order; zero until setBuyNum is called.
	 */
	private int buyNum;
	private String roleID;
	private String roleName;
	/**
	 * Kept as text, like the role and server ids, so no number parsing happens here.
	 */
	private String roleLevel;
	private String serverID;
	private String serverName;
	private String vip;
	private String payNotifyUrl;
	private String extension;
	/**
	 * The game's own order id, kept apart from the order number that the channel later reports.
	 */
	private String orderID;

	public void setCoinNum(int coinNum) {
		this.coinNum = coinNum;
	}

	public void setRatio(int ratio) {
		this.ratio = ratio;
	}

	public String getProductID() {
		return productID;
	}

	public void setProductID(String productID) {
		this.productID = productID;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public void setProductDesc(String productDesc) {
		this.productDesc = productDesc;
	}

	public float getPrice() {
		return price;
	}

	public void setPrice(float price) {
		this.price = price;
	}

	public int getBuyNum() {
		return buyNum;
	}

	public void setBuyNum(int buyNum) {
		this.buyNum = buyNum;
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

	public void setVip(String vip) {
		this.vip = vip;
	}

	public void setPayNotifyUrl(String payNotifyUrl) {
		this.payNotifyUrl = payNotifyUrl;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public String getOrderID() {
		return orderID;
	}

	public void setOrderID(String orderID) {
		this.orderID = orderID;
	}
}
