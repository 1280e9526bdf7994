/*
 * Uploads a score to ScoreRank.scoreUrl through ServerTask; params is the request text, and score
 * is kept only so the callback gets the same value back on code 15 and on code 16.
 */
package com.billing.sdkplus.rank;

import com.billing.sdkplus.callback.ReportScoreCallback;
import com.billing.sdkplus.util.ServerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 上传分数: 成功时返回码 15, 失败时返回码 16
 */
public class ReportScoreTask extends ServerTask {

	private final long score;
	private final ReportScoreCallback callback;

	public ReportScoreTask(String params, long score, ReportScoreCallback callback) {
		super(ScoreRank.scoreUrl, params);
		this.score = score;
		this.callback = callback;
	}

	@Override
	protected void onSuccess(JSONObject data) throws JSONException {
		callback.onReportScoreResult("15", score, data.getString("message"));
	}

	@Override
	protected void onFailure(String message) {
		callback.onReportScoreResult("16", score, message);
	}
}
