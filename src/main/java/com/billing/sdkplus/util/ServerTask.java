/*
 * Base for server calls: doInBackground encrypts the request and posts it, then onPostExecute on
 * the main thread parses the answer and calls exactly one of onSuccess or onFailure. Subclasses
 * supply the URL, the plain request text and the two handlers.
 */
package com.billing.sdkplus.util;

import android.os.AsyncTask;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 与服务器交互的异步任务: 参数用时间戳生成的密钥加密后与时间戳一起提交,
 * 应答为 {"code": ..., "data": {"message": ..., ...}}, 返回码 0 为成功
 */
public abstract class ServerTask extends AsyncTask<Object, Void, String> {

	private static final String logTag = ServerTask.class.getName();

	private final String url;
	private final String params;

	protected ServerTask(String url, String params) {
		this.url = url;
		this.params = params;
	}

	@Override
	protected String doInBackground(Object... unused) {
		try {
			String timestamp = TimeUtil.timestamp();
			// The key is the first 16 hex characters of the timestamp's MD5, and that timestamp is
			// sent with the form.
			String key = KeyUtil.toKey(HashUtil.hash(timestamp));
			Map<String, String> form = new HashMap<String, String>();
			form.put("u", new CipherUtil().encrypt(params, key));
			form.put("s", timestamp);
			String body = HttpUtil.post(url, form, null);
			Logger.debug(logTag, "服务器返回信息:" + body);
			return body;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	@Override
	protected void onPostExecute(String body) {
		if (body == null) {
			onFailure("返回信息为空!");
			return;
		}
		try {
			// data is read before code, so an answer lacking a data object fails as a parse error
			// even when code is not 0.
			JSONObject data = new JSONObject(JsonUtil.getString(body, "data"));
			if ("0".equals(HttpUtil.getCode(body))) {
				// A JSONException from onSuccess is caught below too, so a success answer missing
				// a field a subclass reads ends in onFailure.
				onSuccess(data);
			} else {
				onFailure(data.getString("message"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
			onFailure("返回信息解析错误!");
		}
	}

	protected abstract void onSuccess(JSONObject data) throws JSONException;

	protected abstract void onFailure(String message);
}
