/*
 * Requests the user profile for an access token with an HTTP GET and delivers the parsed result
 * through UserInfoCallbackAdapter, keeping at most one request in fetchTask.
 */
package com.billing.sdkplus.account;

import com.billing.sdkplus.callback.UserInfoCallback;
import com.billing.sdkplus.util.HttpGetTask;
import com.billing.sdkplus.util.Logger;

public class UserInfoFetcher
{
  private static final String USER_INFO_URL = "https://openapi.360.cn/user/me.json?access_token=";
  static final String logTag = UserInfoFetcher.class.getName();
  HttpGetTask fetchTask;

  public static UserInfoFetcher create()
  {
    return new UserInfoFetcher();
  }

  private boolean cancelFetch()
  {
    if (this.fetchTask != null)
      return this.fetchTask.cancel(true);
    return false;
  }

  public final void fetch(String paramString, UserInfoCallback paramUserInfoCallback)
  {
    // The token is appended to the URL as given, without encoding.
    String url = USER_INFO_URL + paramString;
    // A pending request is cancelled before the new one starts, so only the latest fetch keeps its
    // task.
    if (this.fetchTask != null)
    {
      this.fetchTask.cancel(true);
    }
    this.fetchTask = new HttpGetTask();
    this.fetchTask.start(new UserInfoCallbackAdapter(this, paramUserInfoCallback), url);
    Logger.debug(logTag, "url=" + url);
  }
}
