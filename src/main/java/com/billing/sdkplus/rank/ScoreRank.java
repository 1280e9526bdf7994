/*
 * Builds JSON request parameters for two server calls, fetching a top-N leaderboard and submitting
 * a player's score, and hands them to LeaderboardTask and ReportScoreTask together with the
 * caller's callback. Score submission is gated by a best-score cache in shared preferences under
 * key "score" in store "active_type", written encrypted by saveCachedScore and decrypted on read.
 * reportScore compares the new score with that cache and sends only a strictly higher one. Every
 * outcome reaches the caller through the callback, including the immediate rejections.
 */
package com.billing.sdkplus.rank;

import android.content.Context;

import com.billing.sdkplus.account.KWUser;
import com.billing.sdkplus.account.LocalUserStore;
import com.billing.sdkplus.storage.SharedPrefsHelper;
import com.billing.sdkplus.callback.GetLeaderboardCallback;
import com.billing.sdkplus.callback.ReportScoreCallback;
import com.billing.sdkplus.util.CipherUtil;
import com.billing.sdkplus.util.DeviceUtils;
import com.billing.sdkplus.util.GameConfig;
import com.billing.sdkplus.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分数级排行榜
 */
public class ScoreRank {

	static String scoreUrl = "http://sdk.example/?ct=pc_charts&ac=score";
	static String chartsUrl = "http://sdk.example/?ct=pc_charts&ac=game_charts";

	private static final String logTag = ScoreRank.class.getName();

	/**
	 * 获取排行榜(可不登陆游戏)
	 * 
	 * @param context
	 * @param top
	 *            排行榜大小(表示前多少名)
	 * @param callback
	 *            回调处理函数
	 */
	public static void getLeaderboard(Context context, int top,
			final GetLeaderboardCallback callback) {
		GameConfig info = new GameConfig(context);
		JSONObject params = new JSONObject();
		// Stays null if any put throws, and the task below is then still started with null
		// parameters.
		String keyValues = null;
		try {
			params.put("top", top);
			params.put("channel_id", info.getChannelId());
			params.put("game_id", info.getGameId());
			params.put("version", DeviceUtils.getVersionName(context));
			params.put("operator", DeviceUtils.getOperator(context));
			keyValues = params.toString();
			Logger.debug(logTag, "生成请求排行榜参数:" + keyValues);
		} catch (JSONException e) {
			e.printStackTrace();
			Logger.debug(logTag, "获取排行榜参数解析失败!");
		} catch (Exception e) {
			e.printStackTrace();

		}
		Logger.debug(logTag, "开始进行获取排行榜操作!");
		// The result reaches the caller only through callback; this method returns nothing itself.
		new LeaderboardTask(keyValues, callback).execute();
	}

	/**
	 * 上传分数
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param newScore
	 *            待上传的新游戏分数
	 * @param callback
	 *            回调处理函数
	 */

	public static void reportScore(Context context, long newScore,
			ReportScoreCallback callback) {
		KWUser account = LocalUserStore.getCurrentUser(context);
		// With no logged-in user, status "17" is reported at once and neither the cache nor the
		// network is touched.
		if (account == null) {
			callback.onReportScoreResult("17", newScore, "用户未登录");
			return;
		}
		SharedPrefsHelper sharedPrefsHelper = new SharedPrefsHelper();
		CipherUtil util = new CipherUtil();
		String scorep = sharedPrefsHelper.getString(context, "score", "active_type");
		long oldScore = 0;
		// A missing or empty entry means no previous score, so oldScore stays 0; otherwise the
		// value is decrypted, trimmed and parsed, and text that is not a number throws
		// NumberFormatException out of reportScore.
		if (scorep != null && !"".equals(scorep)) {
			oldScore = Long.valueOf(util.decrypt(scorep, "YOUR_KEY_16BYTES").trim());
		}
		// 若当前分数大于本地保存的分数才向后台上传分数
		if (newScore >= oldScore && newScore != oldScore) {
			// The cache is updated before the upload starts, so after sending 150 it holds 150
			// whatever the request's outcome, and a later report of 150 gets status "14".
			saveCachedScore(context, newScore);
			JSONObject params = new JSONObject();
			String keyValues = null;
			try {
				params.put("uid", account.getUserId());
				params.put("channel_id", account.getChannelId());
				params.put("game_id", account.getGameId());
				params.put("version", account.getGameVersion());
				params.put("operator", account.getOperate());
				params.put("mobile", account.getMobileCode());
				params.put("score", newScore);
				keyValues = params.toString();
				Logger.debug(logTag, "生成上传分数参数:" + keyValues);
			} catch (JSONException e) {
				e.printStackTrace();
				Logger.debug(logTag, "上传分数参数解析失败!");
			} catch (Exception e) {
				e.printStackTrace();

			}
			Logger.debug(logTag, "开始进行上传分数操作!");
			// newScore is passed along so the task can hand it back in the callback.
			new ReportScoreTask(keyValues, newScore, callback).execute();

		} else {
			Logger.debug(logTag, "待上传分数小于等于缓存分数不进行上传");
			// Rejected scores get status "14" synchronously, with no request made.
			callback.onReportScoreResult("14", newScore, "待上传分数小于等于缓存分数不进行上传");
		}
	}

	/**
	 * 保存本次上传分数到本地
	 * 
	 * @param context
	 *            应用程序上下文
	 * @param score
	 *            当前上传的分数
	 */
	private static void saveCachedScore(Context context, long score) {
		// Stores the score as its decimal string, encrypted, which is the form reportScore and
		// loadCachedScore decrypt, trim and parse.
		Logger.debug(logTag, "保存分数信息!");
		SharedPrefsHelper sharedPrefsHelper = new SharedPrefsHelper();
		CipherUtil util = new CipherUtil();
		sharedPrefsHelper.putString(context, "score",
				util.encrypt(String.valueOf(score), "YOUR_KEY_16BYTES"), "active_type");
	}

	/**
	 * 加载缓存的分数
	 * 
	 * @param context
	 *            应用程序上下文
	 * @return 返回加载的分数值
	 */
	private static long loadCachedScore(Context context) {
		SharedPrefsHelper sharedPrefsHelper = new SharedPrefsHelper();
		CipherUtil util = new CipherUtil();
		String scorep = sharedPrefsHelper.getString(context, "score", "active_type");
		// Returns 0 when nothing is cached, the same default reportScore uses.
		long oldScore = 0;
		if (scorep != null && !"".equals(scorep)) {
			oldScore = Long.valueOf(util.decrypt(scorep, "YOUR_KEY_16BYTES").trim());
		}
		return oldScore;

	}
}
