/*
 * Result of a leaderboard request; charts is null with code 13.
 */
package com.billing.sdkplus.callback;

import org.json.JSONArray;

public interface GetLeaderboardCallback {
	/**
	 * @param charts 排行榜, 分数从高到低, 每行为 {"uname": ..., "score": ...}
	 */
	void onGetLeaderboardResult(String code, JSONArray charts, String message);
}
