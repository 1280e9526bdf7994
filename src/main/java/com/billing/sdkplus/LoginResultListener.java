/*
 * Shows the result of a login started by LoginClickListener as a toast on that listener's
 * activity, split into success and failure.
 */
package com.billing.sdkplus;

import com.billing.sdkplus.account.KWUser;
import com.billing.sdkplus.callback.LoginCallback;

final class LoginResultListener implements LoginCallback
{
  private LoginClickListener parentListener;
  LoginResultListener(LoginClickListener paramLoginClickListener)
  {
    parentListener = paramLoginClickListener;
  }

  public final void onLoginResult(String resultCode, KWUser user, String resultMessage)
  {
    // Only code 10 counts as success; 11 and any other code take the failure branch.
    if("10".equals(resultCode)) //登录成功
    {
      parentListener.activity.showToast("登录成功:"+resultMessage);
    }
    else //登录失败
    {
      parentListener.activity.showToast("登录失败:"+resultMessage);
    }
  }
}
