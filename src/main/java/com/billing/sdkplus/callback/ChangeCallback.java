/*
 * Result of a phone change; code 18 means nobody was logged in.
 */
package com.billing.sdkplus.callback;

import com.billing.sdkplus.account.KWUser;

public interface ChangeCallback {
	void onChangeResult(String code, KWUser user, String message);
}
