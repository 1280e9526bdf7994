/*
 * Single entry point of the SDK: lifecycle, payment, verify and event calls go straight to
 * CarrierBilling, account calls to LocalUserStore and score calls to ScoreRank. doPay and verify
 * answer on the caller's thread before returning, while the other results arrive through their
 * callbacks. Logger stays silent until init is called with debug true, so init belongs before the
 * other calls when logs are wanted.
 */
package com.billing.sdkplus.plus;

import android.app.Activity;
import android.content.Context;

import com.billing.sdkplus.account.KWUser;
import com.billing.sdkplus.account.LocalUserStore;
import com.billing.sdkplus.callback.ChangeCallback;
import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.callback.GetLeaderboardCallback;
import com.billing.sdkplus.callback.LoginCallback;
import com.billing.sdkplus.callback.ReportScoreCallback;
import com.billing.sdkplus.callback.VerifyCallback;
import com.billing.sdkplus.rank.ScoreRank;
import com.billing.sdkplus.stub.CarrierBilling;
import com.billing.sdkplus.util.Logger;

import java.util.UUID;

/**
 * SDK 入口: 支付、验证、统计和生命周期交给运营商计费服务, 账号和积分交给 LocalUserStore 和 ScoreRank
 */
public class BillingPlus {

	private static final String logTag = BillingPlus.class.getName();
	/**
	 * Created when the class loads, so getInstance never returns null and needs no locking.
	 */
	private static final BillingPlus instance = new BillingPlus();

	public static BillingPlus getInstance() {
		return instance;
	}

	public void load(Context context) {
		CarrierBilling.lifecycle("load", context);
	}

	/**
	 * @param debug 是否输出调试日志
	 */
	public void init(Activity activity, boolean debug) {
		Logger.setDebug(debug);
		CarrierBilling.lifecycle("init", activity);
	}

	public void onPause(Activity activity) {
		CarrierBilling.lifecycle("pause", activity);
	}

	public void onResume(Activity activity) {
		CarrierBilling.lifecycle("resume", activity);
	}

	public void exit(Activity activity) {
		CarrierBilling.lifecycle("exit", activity);
	}

	/**
	 * 按计费编码支付
	 */
	public void doPay(Activity activity, String payCode, DoPayCallback callback) {
		Logger.debug(logTag, "开始支付,计费编码:" + payCode);
		String[] result = CarrierBilling.pay(payCode);
		// result[0] is the status and result[1] the price: unpaid gives "1" and "0", paid gives
		// "0" and the set price such as "6.00".
		callback.doPayResult(result[0], result[1], payCode);
	}

	/**
	 * 验证游戏是否已付费
	 */
	public void verify(Activity activity, VerifyCallback callback) {
		callback.onVerifyResult(CarrierBilling.isPaid());
	}

	/**
	 * 统计事件
	 */
	public void staticsExtrasEvents(Context context, String name, String value) {
		CarrierBilling.event(name, value);
	}

	public boolean isLoggedIn(Context context) {
		return LocalUserStore.isLoggedIn(context);
	}

	public KWUser getCurrentUser(Context context) {
		return LocalUserStore.getCurrentUser(context);
	}

	public void login(Context context, String userName, String phone, LoginCallback callback) {
		LocalUserStore.login(context, userName, phone, callback);
	}

	/**
	 * 修改当前用户的手机号, 未登录时返回码 18
	 */
	public void changePhone(Context context, String phone, ChangeCallback callback) {
		KWUser user = LocalUserStore.getCurrentUser(context);
		if (user == null) {
			// Checking here means LocalUserStore.changePhone always gets a user; the refusal
			// reaches the callback at once.
			callback.onChangeResult("18", null, "用户未登录,无法修改手机号!");
			return;
		}
		LocalUserStore.changePhone(context, user, phone, callback);
	}

	public void reportScore(Context context, long score, ReportScoreCallback callback) {
		ScoreRank.reportScore(context, score, callback);
	}

	/**
	 * 获取排行榜前十名
	 */
	public void getLeaderboard(Context context, GetLeaderboardCallback callback) {
		// The 10 caps the rows, so a board with fifteen players shows ten.
		ScoreRank.getLeaderboard(context, 10, callback);
	}

	public String randUserName() {
		// A UUID string starts with eight hex digits before its first dash, so the name is 玩家 plus
		// eight characters, such as 玩家3f2a9c01, and two calls almost never match.
		return "玩家" + UUID.randomUUID().toString().substring(0, 8);
	}
}
