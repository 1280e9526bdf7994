/*
 * Bridges a finished HTTP GET back to a UserInfoCallback: a response is parsed into UserInfo and
 * an error yields null, and in both cases the fetcher's fetchTask is cleared after the callback
 * runs.
 */
package com.billing.sdkplus.account;

import com.billing.sdkplus.callback.HttpCallback;
import com.billing.sdkplus.callback.UserInfoCallback;
import com.billing.sdkplus.entity.UserInfo;
import com.billing.sdkplus.util.Logger;

final class UserInfoCallbackAdapter
  implements HttpCallback
{
  UserInfoCallbackAdapter(UserInfoFetcher paramUserInfoFetcher, UserInfoCallback paramUserInfoCallback)
  {
    this.owner = paramUserInfoFetcher;
    this.callback = paramUserInfoCallback;
  }

  @Override
  public final void onError()
  {
    this.callback.onResult(null);
    // Clearing fetchTask tells UserInfoFetcher no request is pending, so its next fetch cancels
    // nothing.
    this.owner.fetchTask = null;
  }

  @Override
  public final void onResponse(String paramString)
  {
    Logger.debug(UserInfoFetcher.logTag, "onResponse=" + paramString);
    UserInfo userInfo = UserInfo.parse(paramString);
    this.callback.onResult(userInfo);
    this.owner.fetchTask = null;
  }

  private UserInfoCallback callback;
  private UserInfoFetcher owner;
}
