/*
 * Stores one string per key in a private preferences file named by the caller; an absent key reads
 * as null, and apply saves the write in the background.
 */
package com.billing.sdkplus.storage;

import android.content.Context;

public class SharedPrefsHelper {

	public void putString(Context context, String key, String value, String prefsName) {
		context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit().putString(key, value).apply();
	}

	public String getString(Context context, String key, String prefsName) {
		return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).getString(key, null);
	}
}
