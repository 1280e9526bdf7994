package com.billing.sdkplus.stub;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the carrier billing service (payment, the paid check, statistics events and the
 * lifecycle calls), which is not rebuilt here. It answers unpaid; only a test's own call to
 * setPaid makes it answer paid. It keeps the statistics events it is sent.
 */
public final class CarrierBilling {

	private static final String logTag = "CarrierBilling";

	/** null: unpaid */
	private static String paidPrice;
	private static final List<String> events = new ArrayList<String>();

	public static void setPaid(String price) {
		paidPrice = price;
	}

	public static boolean isPaid() {
		return paidPrice != null;
	}

	/**
	 * @return {status, price}: status "0" paid, "1" unpaid
	 */
	public static String[] pay(String payCode) {
		Log.d(logTag, "pay " + payCode);
		return isPaid() ? new String[] {"0", paidPrice} : new String[] {"1", "0"};
	}

	public static void event(String name, String value) {
		events.add(name + "=" + value);
	}

	public static List<String> events() {
		return events;
	}

	public static void lifecycle(String stage, Context context) {
		Log.d(logTag, stage + " " + context.getClass().getName());
	}
}
