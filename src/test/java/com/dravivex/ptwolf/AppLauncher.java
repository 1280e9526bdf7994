package com.dravivex.ptwolf;

import android.widget.EditText;
import android.widget.TextView;

import com.billing.sdkplus.FeeActivity;
import com.billing.sdkplus.stub.SdkServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The start: Robolectric is the host and is entered through JUnit, so the README runs this class with
 * -Dtest=AppLauncher. It starts the servers' stand-in, lets Robolectric create MyApplication and
 * AppActivity from the manifest, then FeeActivity, and prints what they show. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

	@Test
	public void start() throws Exception {
		SdkServers servers = SdkServers.start();
		Robolectric.buildActivity(AppActivity.class).setup();
		System.out.println("Application: " + RuntimeEnvironment.getApplication().getClass().getName());
		System.out.println("AppActivity toast:" + ShadowToast.getTextOfLatestToast());
		FeeActivity fee = Robolectric.buildActivity(FeeActivity.class).setup().get();
		for (int id = 0x7f050000; id <= 0x7f05000a; id++) {
			TextView view = fee.findViewById(id);
			CharSequence shown = view instanceof EditText ? view.getHint() : view.getText();
			System.out.println("FeeActivity 0x" + Integer.toHexString(id) + " "
					+ view.getClass().getSimpleName() + ": " + shown);
		}
		servers.stop();
	}
}
