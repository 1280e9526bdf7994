/*
 * Dismisses the change-phone dialog when its cancel button is pressed, logging the cancellation
 * under FeeActivity's tag, and makes no BillingPlus call.
 */
package com.billing.sdkplus;

import android.content.DialogInterface;

import com.billing.sdkplus.util.Logger;

final class CancelModifyListener implements DialogInterface.OnClickListener
{
  CancelModifyListener(FeeActivity paramFeeActivity)
  {
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    Logger.debug(FeeActivity.logTag, "取消修改!");
  }

  private FeeActivity activity;
}
