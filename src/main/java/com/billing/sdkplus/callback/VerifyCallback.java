/*
 * Answer of BillingPlus.verify: true when the game is paid.
 */
package com.billing.sdkplus.callback;

public interface VerifyCallback {
	void onVerifyResult(boolean paid);
}
