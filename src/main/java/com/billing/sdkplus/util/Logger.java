/*
 * Logs through Log.d only while the static flag is on; it starts off.
 */
package com.billing.sdkplus.util;

import android.util.Log;

/**
 * 调试日志, 由 BillingPlus.init 的参数打开或关闭
 */
public class Logger {

	private static boolean debug;

	public static void setDebug(boolean on) {
		debug = on;
	}

	public static void debug(String tag, String msg) {
		if (debug) {
			Log.d(tag, msg);
		}
	}
}
