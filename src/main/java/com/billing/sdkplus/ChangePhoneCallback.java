/*
 * Shows the outcome of a phone-number change as a toast on the activity held by
 * ChangePhoneClickListener; ChangePhoneTask reports 19 for success and 20 for failure.
 */
package com.billing.sdkplus;

import com.billing.sdkplus.account.KWUser;
import com.billing.sdkplus.callback.ChangeCallback;

final class ChangePhoneCallback implements ChangeCallback
{
	private ChangePhoneClickListener parentListener;
  ChangePhoneCallback(ChangePhoneClickListener paramChangePhoneClickListener)
  {
	  parentListener = paramChangePhoneClickListener;
  }
  
  public final void onChangeResult(String resultCode, KWUser user, String resultMessage)
  {
    // Code 18 shows the message with no prefix, and any unlisted code shows no toast at all.
    if("18".equals(resultCode))
    {
    	parentListener.activity.showToast(resultMessage);
    }
    else if("20".equals(resultCode)) //修改失败	    
	{
		parentListener.activity.showToast("修改失败:"+resultMessage);
	}
	else if("19".equals(resultCode)) //修改成功
	{
	    parentListener.activity.showToast("修改成功:"+resultMessage);
	}
	
	return;
  }
}
