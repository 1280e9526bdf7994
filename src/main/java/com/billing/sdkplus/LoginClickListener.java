/*
 * Runs when the login dialog's login button is pressed: it reads the user name and phone typed at
 * that moment, logs the name, starts a BillingPlus login with a LoginResultListener, and dismisses
 * the dialog without waiting for the outcome.
 */
package com.billing.sdkplus;

import android.content.DialogInterface;
import android.widget.EditText;

import com.billing.sdkplus.plus.BillingPlus;
import com.billing.sdkplus.util.Logger;

final class LoginClickListener implements DialogInterface.OnClickListener
{
  LoginClickListener(FeeActivity paramFeeActivity, EditText userNameInput, EditText phoneInput)
  {
    this.activity = paramFeeActivity;
    this.userNameInput = userNameInput;
    this.phoneInput = phoneInput;
  }

  public final void onClick(DialogInterface paramDialogInterface, int paramInt)
  {    
	String userName = this.userNameInput.getText().toString();  
	Logger.debug(FeeActivity.logTag, "开始登录！登录用户名为："+userName);
	String phone = this.phoneInput.getText().toString();
	
	BillingPlus.getInstance().login(activity, userName, phone, new LoginResultListener(this));    
    paramDialogInterface.dismiss();
  }

  private EditText userNameInput;
  private EditText phoneInput;
  /**
   * Package-visible so LoginResultListener can reach the activity.
   */
  final FeeActivity activity;
}
