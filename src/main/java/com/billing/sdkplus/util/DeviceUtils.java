/*
 * Reads device and app facts from Android services: the ANDROID_ID secure setting, this app's
 * versionName and the network operator's display name.
 */
package com.billing.sdkplus.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

public class DeviceUtils {

	/**
	 * 设备标识
	 */
	public static String getMobileCode(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
		// Flag 0 asks for no extra package data, since only versionName is read.
		return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
	}

	/**
	 * 运营商名称
	 */
	public static String getOperator(Context context) {
		// The TelephonyManager comes from the given context's system services.
		return ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkOperatorName();
	}
}
