package com.billing.sdkplus;

import android.content.DialogInterface;
import android.widget.EditText;

import com.billing.sdkplus.plus.BillingPlus;
import com.billing.sdkplus.util.Logger;

final class LoginClickListener implements DialogInterface.OnClickListener
{
  LoginClickListener(FeeActivity paramFeeActivity, EditText paramEditText1, EditText paramEditText2)
  {
    this.activity = paramFeeActivity;
    this.userNameInput = paramEditText1;
    this.phoneInput = paramEditText2;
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
  final FeeActivity activity;
}
