/*
 * Forwards requests from the game to the BillingPlus singleton: static entry points reach the last
 * created activity through appActivityInstance and post work to its UI thread. A successful
 * purchase is reported back through the native buyOrderCallback. Lifecycle hooks pass create,
 * pause, resume and destroy on to the same singleton.
 */
package com.dravivex.ptwolf;

import android.os.Bundle;
import android.widget.Toast;

import com.billing.sdkplus.callback.DoPayCallback;
import com.billing.sdkplus.plus.BillingPlus;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
	public String payCode;
	public String eventId;
	public String eventParams;
	public int soundMask = 1;
	/**
	 * Set in onCreate; every static method dereferences it, so calling one before any activity
	 * exists throws NullPointerException.
	 */
	public static AppActivity appActivityInstance;

	public static void staticsEvents(final String eid, final String params) {
		// Stored in fields as well, but the posted Runnable uses the captured arguments.
		appActivityInstance.eventId = eid;
		appActivityInstance.eventParams = params;
		appActivityInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 统计事件方法
				BillingPlus.getInstance().staticsExtrasEvents(appActivityInstance,eid,params);
			}
		});
	}

	public static void viewMoreGames() {
	}

	public static void buyOrder(final String code) {
		// Keeps the latest requested code; the purchase itself runs later on the UI thread.
		appActivityInstance.payCode = code;
		appActivityInstance.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				appActivityInstance
						.payOrder(code);
			}
		});
	}

	/**
	 * Implemented in native code and called only after a successful payment, with the pay code.
	 */
	private static native void buyOrderCallback(String hasBuy);

	public static int getSoundMask() {
		return appActivityInstance.soundMask;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Toast.makeText(this, " 葫芦侠三楼【ABC】示例用户破解，更多游戏请关注www.huluxia.com ",
				Toast.LENGTH_LONG).show();
		// Assigned after super.onCreate and before the SDK init, so static calls from here on find
		// this activity.
		appActivityInstance = this;
		BillingPlus.getInstance().init(this, true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BillingPlus.getInstance().exit(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		BillingPlus.getInstance().onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		BillingPlus.getInstance().onResume(this);
	}

	/**
	 * payCode 计费编码
	 */
	public void payOrder(String payCode) {
		BillingPlus.getInstance().doPay(this, payCode, new DoPayCallback() {
			@Override
			public void doPayResult(String status, String price, String payCode) {
				System.out.println("status=" + status);
				System.out.println("price=" + price);
				System.out.println("payCode=" + payCode);
				// Status "0" means success; any other status shows only a failure toast and native
				// code is not told.
				if (status.equals("0")) {
					Toast.makeText(AppActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
					buyOrderCallback(payCode);
				} else {
					Toast.makeText(AppActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
}
