/*
 * Role and server values that PlatformInterface.DealMessage caches for the adapter to read.
 */
package com.galrodex.platform;

/**
 * Holds the role and server fields as public strings that any code can read or write directly; no
 * getter or setter guards them.
 */
public class PlatformStatisticsData {
	public String m_areaID;
	public String m_areaName;
	public String m_roleID;
	public String m_roleName;
	public String m_roleLevel;
	public String m_roleJob;
	public String m_gameGoldBalance;
	public String m_rmbVal;
	public String m_gameUnionName;
	public String m_fightVal;
	public String m_vipLv;
	public String m_roleCreateTime;
	public String m_gender;

	/**
	 * Blanks every field to the empty string, not null; before the first call, the fields are
	 * still null.
	 */
	public void ClearData() {
		m_areaID = "";
		m_areaName = "";
		m_roleID = "";
		m_roleName = "";
		m_roleLevel = "";
		m_roleJob = "";
		m_gameGoldBalance = "";
		m_rmbVal = "";
		m_gameUnionName = "";
		m_fightVal = "";
		m_vipLv = "";
		m_roleCreateTime = "";
		m_gender = "";
	}
}
