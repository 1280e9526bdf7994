/*
 * Result of a score upload; score is the value sent.
 */
package com.billing.sdkplus.callback;

public interface ReportScoreCallback {
	void onReportScoreResult(String code, long score, String message);
}
