/*
 * Shows BillingPlus.verify's answer as a toast on FeeActivity, saying whether the game is paid.
 */
package com.billing.sdkplus;

import com.billing.sdkplus.callback.VerifyCallback;

final class VerifyListener implements VerifyCallback
{
  VerifyListener(FeeActivity paramFeeActivity)
  {
    this.activity = paramFeeActivity;
  }

  public final void onVerifyResult(boolean paid)
  {
    this.activity.showToast(paid ? "验证结果:已付费" : "验证结果:未付费");
  }

  private FeeActivity activity;
}
