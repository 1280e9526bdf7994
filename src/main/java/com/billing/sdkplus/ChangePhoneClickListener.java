/*
 * Runs when the change-phone dialog is confirmed: it reads the typed number, hands it to
 * BillingPlus with a ChangePhoneCallback, and dismisses the dialog without waiting for the result.
 */
package com.billing.sdkplus;

import android.content.DialogInterface;
import android.widget.EditText;

import com.billing.sdkplus.plus.BillingPlus;

final class ChangePhoneClickListener implements DialogInterface.OnClickListener
{
  ChangePhoneClickListener(FeeActivity paramFeeActivity, EditText paramEditText)
  {
    this.activity = paramFeeActivity;
    this.phoneInput = paramEditText;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {    
	String phone = this.phoneInput.getText().toString();
	
	BillingPlus.getInstance().changePhone(activity, phone, new ChangePhoneCallback(this));    
    paramDialogInterface.dismiss();	
  }

  private EditText phoneInput;
  /**
   * Package-visible so ChangePhoneCallback can show toasts on this activity.
   */
  final FeeActivity activity;
}
