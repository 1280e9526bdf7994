/*
 * Sends a login request to LocalUserStore.indexUrl through ServerTask; on the main thread it then
 * copies the server's user id into the given user and saves that user before reporting, while
 * failures hand back no user.
 */
package com.billing.sdkplus.account;

import android.content.Context;

import com.billing.sdkplus.callback.LoginCallback;
import com.billing.sdkplus.util.Logger;
import com.billing.sdkplus.util.ServerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录: 成功时返回码 10, 保存用户信息; 失败时返回码 11
 */
public class LoginTask extends ServerTask {

	private static final String logTag = LoginTask.class.getName();

	private final Context context;
	private final KWUser user;
	private final LoginCallback callback;

	public LoginTask(Context context, String params, KWUser user, LoginCallback callback) {
		super(LocalUserStore.indexUrl, params);
		this.context = context;
		this.user = user;
		this.callback = callback;
	}

	@Override
	protected void onSuccess(JSONObject data) throws JSONException {
		Logger.debug(logTag, "登录成功!");
		// Setting the id before saving means the stored user carries it; if user_id is absent,
		// this throws before anything is saved and ServerTask turns it into onFailure.
		user.setUserId(data.getString("user_id"));
		LocalUserStore.saveUser(context, user);
		callback.onLoginResult("10", user, data.getString("message"));
	}

	@Override
	protected void onFailure(String message) {
		Logger.debug(logTag, "登录失败:" + message);
		callback.onLoginResult("11", null, message);
	}
}
