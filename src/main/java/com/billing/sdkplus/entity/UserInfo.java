/*
 * Builds an id and name pair from a JSON object text, with no setters afterwards. parse gives null
 * when the text is not JSON or lacks id or name, and a numeric value such as {"id":7} reads as
 * "7".
 */
package com.billing.sdkplus.entity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户接口返回的用户信息
 */
public class UserInfo {

	private String id;
	private String name;

	/**
	 * @return 解析失败时为 null
	 */
	public static UserInfo parse(String json) {
		try {
			JSONObject object = new JSONObject(json);
			UserInfo userInfo = new UserInfo();
			userInfo.id = object.getString("id");
			userInfo.name = object.getString("name");
			return userInfo;
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
