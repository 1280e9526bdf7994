/*
 * org.json helpers: getString pulls one field out of a JSON text, and toJson writes every KWUser
 * field under its own name.
 */
package com.billing.sdkplus.util;

import com.billing.sdkplus.account.KWUser;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

	public static String getString(String json, String key) throws JSONException {
		// Throws JSONException when the text is not a JSON object or lacks the key; a number or a
		// nested object comes back as its text.
		return new JSONObject(json).getString(key);
	}

	/**
	 * 用户信息转为 json, 写入 LocalUserStore.parseUser 读取的每个键, 空值写为空字符串
	 */
	public static String toJson(KWUser user) {
		String[] keys = {"channelId", "gameId", "gameVersion", "mobileCode", "operate", "userId", "userName",
				"phone", "pwd"};
		String[] values = {user.getChannelId(), user.getGameId(), user.getGameVersion(), user.getMobileCode(),
				user.getOperate(), user.getUserId(), user.getUserName(), user.getPhone(), user.getPwd()};
		JSONObject json = new JSONObject();
		try {
			for (int i = 0; i < keys.length; i++) {
				// Null becomes "", so a user with no phone is written as "phone":"", and every key
				// is present.
				json.put(keys[i], values[i] == null ? "" : values[i]);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return json.toString();
	}
}
