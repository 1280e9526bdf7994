/*
 * Reads string meta-data from this app's manifest application entry, making a fresh PackageManager
 * lookup for every getter call.
 */
package com.billing.sdkplus.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 读取 AndroidManifest.xml 中 meta-data 配置的渠道号和游戏编号
 */
public class GameConfig {

	private final Context context;

	public GameConfig(Context context) {
		this.context = context;
	}

	public String getChannelId() throws PackageManager.NameNotFoundException {
		return getMetaData("channel_id");
	}

	public String getGameId() throws PackageManager.NameNotFoundException {
		return getMetaData("game_id");
	}

	private String getMetaData(String name) throws PackageManager.NameNotFoundException {
		// Bundle.getString gives null for an absent key and for a value Android stored as a
		// number, so an all-digit id reads as null.
		return context.getPackageManager().getApplicationInfo(context.getPackageName(),
				PackageManager.GET_META_DATA).metaData.getString(name);
	}
}
