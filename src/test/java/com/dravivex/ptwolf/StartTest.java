package com.dravivex.ptwolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.billing.sdkplus.FeeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void appAndFeeActivityComeUpFromTheManifest() {
		Application application = RuntimeEnvironment.getApplication();
		assertTrue(application instanceof MyApplication);
		assertEquals(AppActivity.class.getName(), application.getPackageManager()
				.getLaunchIntentForPackage(application.getPackageName()).getComponent().getClassName());

		AppActivity app = Robolectric.buildActivity(AppActivity.class).setup().get();
		assertSame(app, AppActivity.appActivityInstance);
		assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
		assertFalse(ShadowToast.getTextOfLatestToast().trim().isEmpty());

		FeeActivity fee = Robolectric.buildActivity(FeeActivity.class).setup().get();
		for (int id = 0x7f050000; id <= 0x7f05000a; id++) {
			Class<?> kind = id <= 0x7f050002 ? EditText.class : Button.class;
			assertTrue(Integer.toHexString(id), kind.isInstance(fee.findViewById(id)));
		}
	}
}
