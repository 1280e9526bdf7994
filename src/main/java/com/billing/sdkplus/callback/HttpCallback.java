/*
 * Result of HttpGetTask on the main thread; onError means no body.
 */
package com.billing.sdkplus.callback;

public interface HttpCallback {
	void onError();

	void onResponse(String body);
}
