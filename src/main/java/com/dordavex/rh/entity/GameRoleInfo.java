/*
 * Holds the player's role as plain strings, all null until set. The numeric-looking fields
 * balance, vip and roleLevel are strings too, so any parsing is up to whoever reads them.
 */
package com.dordavex.rh.entity;

/**
 * The player's role, kept by the adapter and sent with each order.
 */
public class GameRoleInfo {
	private String balance;
	private String vip;
	/**
	 * In the order extras that IAdapterImplTest checks, this goes out under the key lv.
	 */
	private String roleLevel;
	private String partyName;
	private String roleName;
	private String roleId;
	/**
	 * In those order extras this goes out as serverName.
	 */
	private String zoneName;

	public String getBalance() {
		return balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public String getVip() {
		return vip;
	}

	public void setVip(String vip) {
		this.vip = vip;
	}

	public String getRoleLevel() {
		return roleLevel;
	}

	public void setRoleLevel(String roleLevel) {
		this.roleLevel = roleLevel;
	}

	public String getPartyName() {
		return partyName;
	}

	public void setPartyName(String partyName) {
		this.partyName = partyName;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public String getRoleId() {
		return roleId;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}
}
