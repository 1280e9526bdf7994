/*
 * Turns a leaderboard answer into a single toast on FeeActivity: the ranked rows when the code is
 * 12, or the failure message otherwise.
 */
package com.billing.sdkplus;

import com.billing.sdkplus.callback.GetLeaderboardCallback;

import org.json.JSONArray;
import org.json.JSONObject;

final class LeaderboardListener implements GetLeaderboardCallback
{
  LeaderboardListener(FeeActivity paramFeeActivity)
  {
    this.activity = paramFeeActivity;
  }

  public final void onGetLeaderboardResult(String resultCode, JSONArray charts, String resultMessage)
  {
    // Returning here for any code but 12 matters, because charts is null on a code 13 failure.
    if(!"12".equals(resultCode))
    {
      this.activity.showToast("获取排行榜失败:"+resultMessage);
      return;
    }
    StringBuilder rows = new StringBuilder("排行榜:");
    for (int i = 0; i < charts.length(); i++)
    {
      JSONObject row = charts.optJSONObject(i);
      // Ranks count from 1, so index 1 holding uname erin and score 300 adds "\n2. erin 300"; a
      // missing key prints as an empty name or as 0.
      rows.append("\n").append(i + 1).append(". ").append(row.optString("uname")).append(" ").append(row.optLong("score"));
    }
    this.activity.showToast(rows.toString());
  }

  private FeeActivity activity;
}
