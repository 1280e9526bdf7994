/*
 * Blocking HTTP helpers: post sends a URL-encoded form, get a plain GET, and both read the whole
 * body in read, turning IO errors and non-200 statuses into null. Android refuses network calls on
 * the main thread, so ServerTask and HttpGetTask call these from doInBackground. getCode takes the
 * code field from a JSON body.
 */
package com.billing.sdkplus.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.json.JSONException;

public class HttpUtil {

	private static final String logTag = HttpUtil.class.getName();

	/**
	 * 以表单提交参数, 返回应答内容, 失败时返回 null
	 */
	public static String post(String url, Map<String, String> params, String charset) {
		if (charset == null) {
			// Null means UTF-8, used both to encode the form and to decode the answer.
			charset = "UTF-8";
		}
		StringBuilder form = new StringBuilder();
		try {
			for (Map.Entry<String, String> param : params.entrySet()) {
				if (form.length() > 0) {
					form.append('&');
				}
				// Pairs join with & in the map's iteration order and spaces encode as +, so {a: "x
				// y", b: "1"} can give "a=x+y&b=1".
				form.append(URLEncoder.encode(param.getKey(), charset)).append('=')
						.append(URLEncoder.encode(param.getValue(), charset));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
			connection.getOutputStream().write(form.toString().getBytes(charset));
			return read(connection, charset);
		} catch (IOException e) {
			// An unknown charset throws UnsupportedEncodingException, an IOException, so it also
			// ends here as null.
			Logger.debug(logTag, "请求失败:" + e);
			return null;
		}
	}

	/**
	 * GET 请求, 返回应答内容, 失败时返回 null
	 */
	public static String get(String url) {
		try {
			return read((HttpURLConnection) new URL(url).openConnection(), "UTF-8");
		} catch (IOException e) {
			Logger.debug(logTag, "请求失败:" + e);
			return null;
		}
	}

	private static String read(HttpURLConnection connection, String charset) throws IOException {
		try {
			// Only 200 counts; a 201 or 404 is logged and gives null even with a body.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				Logger.debug(logTag, "应答状态:" + connection.getResponseCode());
				return null;
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				byte[] buffer = new byte[4096];
				// Copies 4096-byte chunks until read returns -1, so a body of any length is kept
				// whole.
				for (int n = in.read(buffer); n != -1; n = in.read(buffer)) {
					body.write(buffer, 0, n);
				}
			}
			return body.toString(charset);
		} finally {
			connection.disconnect();
		}
	}

	public static String getCode(String body) throws JSONException {
		return JsonUtil.getString(body, "code");
	}
}
