/*
 * Fetches the ranking from ScoreRank.chartsUrl through ServerTask and hands it to
 * GetLeaderboardCallback on the main thread, with the charts array on success and a null array on
 * failure.
 */
package com.billing.sdkplus.rank;

import com.billing.sdkplus.callback.GetLeaderboardCallback;
import com.billing.sdkplus.util.ServerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取排行榜: 成功时返回码 12, 失败时返回码 13
 */
public class LeaderboardTask extends ServerTask {

	private final GetLeaderboardCallback callback;

	public LeaderboardTask(String params, GetLeaderboardCallback callback) {
		super(ScoreRank.chartsUrl, params);
		this.callback = callback;
	}

	@Override
	protected void onSuccess(JSONObject data) throws JSONException {
		// A success answer lacking charts or message throws here, and ServerTask then reports code
		// 13 instead.
		callback.onGetLeaderboardResult("12", data.getJSONArray("charts"), data.getString("message"));
	}

	@Override
	protected void onFailure(String message) {
		callback.onGetLeaderboardResult("13", null, message);
	}
}
