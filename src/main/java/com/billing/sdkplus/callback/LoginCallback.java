/*
 * Result of a login; user is null with code 11.
 */
package com.billing.sdkplus.callback;

import com.billing.sdkplus.account.KWUser;

public interface LoginCallback {
	void onLoginResult(String code, KWUser user, String message);
}
