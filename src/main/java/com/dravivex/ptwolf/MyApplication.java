/*
 * Calls BillingPlus.load with the application context at process start, before any activity's
 * onCreate calls init.
 */
package com.dravivex.ptwolf;

import android.app.Application;

import com.billing.sdkplus.plus.BillingPlus;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		BillingPlus.getInstance().load(getApplicationContext());
	}
}
