/*
 * Shows the result of a score upload started by UploadScoreClickListener as a toast on that
 * listener's activity.
 */
package com.billing.sdkplus;

import com.billing.sdkplus.callback.ReportScoreCallback;

final class UploadScoreCallback implements ReportScoreCallback
{
  private UploadScoreClickListener parentListener;
  UploadScoreCallback(UploadScoreClickListener paramUploadScoreClickListener)
  {
    parentListener = paramUploadScoreClickListener;
  }

  public final void onReportScoreResult(String resultCode, long score, String resultMessage)
  {
    if("15".equals(resultCode)) //上传成功
    {
      parentListener.activity.showToast("上传积分成功:"+score);
    }
    else
    {
      // The code is shown so a code 14 refusal (score not above the cached one) can be told apart
      // from a code 16 server failure.
      parentListener.activity.showToast("上传积分失败("+resultCode+"):"+resultMessage);
    }
  }
}
