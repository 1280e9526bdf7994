/*
 * Shows a payment result as a toast on FeeActivity; unpaid calls show status 1 and price 0, paid
 * calls show status 0.
 */
package com.billing.sdkplus;

import com.billing.sdkplus.callback.DoPayCallback;

final class PayListener implements DoPayCallback
{
  PayListener(FeeActivity paramFeeActivity)
  {
    this.activity = paramFeeActivity;
  }

  public final void doPayResult(String status, String price, String payCode)
  {
    this.activity.showToast("支付结果:status=" + status + ",price=" + price + ",payCode=" + payCode);
  }

  private FeeActivity activity;
}
