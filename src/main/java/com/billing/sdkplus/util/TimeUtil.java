/*
 * Seconds since the epoch as text; integer division drops milliseconds, so 5999 ms gives "5".
 */
package com.billing.sdkplus.util;

public class TimeUtil {

	/**
	 * 当前时间戳(秒)
	 */
	public static String timestamp() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}
}
