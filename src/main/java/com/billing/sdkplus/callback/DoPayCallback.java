/*
 * Result of BillingPlus.doPay; payCode is the one passed in.
 */
package com.billing.sdkplus.callback;

public interface DoPayCallback {
	/**
	 * @param status 支付状态, "0" 为支付成功
	 */
	void doPayResult(String status, String price, String payCode);
}
