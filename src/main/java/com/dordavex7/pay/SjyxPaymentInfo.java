package com.dordavex7.pay;

/**
 * The order that the game hands to IAdapter.pay.
 */
public class SjyxPaymentInfo {
	/**
	 * Sent as the channel order id and also used to build cpUserInfo, so "B7" gives
	 * "cpUserInfoB7".
	 */
	private String billNo;
	/**
	 * A whole-number string, for example "600".
	 */
	private String amount;

	public String getBillNo() {
		return billNo;
	}

	public void setBillNo(String billNo) {
		this.billNo = billNo;
	}

	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
