/*
 * Fetches a URL with HttpUtil.get on a background thread and hands the body, or a failure as null,
 * to the callback on the main thread. An instance can start only once, because AsyncTask allows
 * execute once.
 */
package com.billing.sdkplus.util;

import android.os.AsyncTask;

import com.billing.sdkplus.callback.HttpCallback;

/**
 * 异步 GET 请求, 结果交给 HttpCallback
 */
public class HttpGetTask extends AsyncTask<String, Void, String> {

	private HttpCallback callback;

	public void start(HttpCallback callback, String url) {
		this.callback = callback;
		execute(url);
	}

	@Override
	protected String doInBackground(String... urls) {
		return HttpUtil.get(urls[0]);
	}

	@Override
	protected void onPostExecute(String body) {
		if (body == null) {
			callback.onError();
		} else {
			callback.onResponse(body);
		}
	}
}
