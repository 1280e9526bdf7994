/*
 * Delivers a fetched user, or null when the request failed.
 */
package com.billing.sdkplus.callback;

import com.billing.sdkplus.entity.UserInfo;

public interface UserInfoCallback {
	/**
	 * @param userInfo 请求失败时为 null
	 */
	void onResult(UserInfo userInfo);
}
