/*
 * Closes the login dialog when its cancel button is pressed and logs the cancellation under
 * FeeActivity's tag; no login request is made.
 */
package com.billing.sdkplus;

import android.content.DialogInterface;

import com.billing.sdkplus.util.Logger;

final class CancelLoginListener implements DialogInterface.OnClickListener
{
  CancelLoginListener(FeeActivity paramFeeActivity)
  {
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    paramDialogInterface.dismiss();
    Logger.debug(FeeActivity.logTag, "取消登录!");
  }
}
