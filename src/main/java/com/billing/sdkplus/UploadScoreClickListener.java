/*
 * Reads the typed score when the upload dialog's positive button is pressed, sends it through
 * BillingPlus.reportScore and closes the dialog; the result arrives in UploadScoreCallback.
 */
package com.billing.sdkplus;

import android.content.DialogInterface;
import android.widget.EditText;

import com.billing.sdkplus.plus.BillingPlus;

final class UploadScoreClickListener implements DialogInterface.OnClickListener
{
  UploadScoreClickListener(FeeActivity paramFeeActivity, EditText paramEditText)
  {
    this.activity = paramFeeActivity;
    this.scoreInput = paramEditText;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {
    try
    {
      // Spaces are trimmed first, so " 500 " parses as 500, while "五百" or an empty field throws.
      long score = Long.parseLong(this.scoreInput.getText().toString().trim());
      BillingPlus.getInstance().reportScore(activity, score, new UploadScoreCallback(this));
    }
    catch (NumberFormatException e)
    {
      activity.showToast("分数必须是整数!");
    }
    // Reached on both paths, so the dialog closes after a bad number too.
    paramDialogInterface.dismiss();
  }

  private EditText scoreInput;
  final FeeActivity activity;
}
