/*
 * Checks payment, verify, statistics events and random names through FeeActivity's buttons and
 * AppActivity's static methods under Robolectric. These paths toast before the click returns, so
 * tap reads the latest toast at once with no waiting. CarrierBilling keeps its paid state
 * statically, so it is reset after each test.
 */
package com.billing.sdkplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import com.billing.sdkplus.stub.CarrierBilling;
import com.dravivex.ptwolf.AppActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLog.LogItem;
import org.robolectric.shadows.ShadowToast;

/** Payment, verify, statistics and random names, from FeeActivity's buttons and AppActivity's static calls. */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	/**
	 * View ids passed to findViewById; they must match FeeActivity's layout.
	 */
	private static final int PAY_INPUT = 0x7f050000;
	private static final int EVENT_NAME = 0x7f050001;
	private static final int EVENT_VALUE = 0x7f050002;
	private static final int PAY = 0x7f050003;
	private static final int STATISTICS = 0x7f050004;
	private static final int VERIFY = 0x7f050005;
	private static final int RANDOM_NAME = 0x7f050009;

	private FeeActivity fee;

	@Before
	public void openFeeActivity() {
		fee = Robolectric.buildActivity(FeeActivity.class).setup().get();
	}

	@After
	public void unpaid() {
		// null puts CarrierBilling back to unpaid, so a paid state cannot leak into the next test.
		CarrierBilling.setPaid(null);
	}

	private String tap(int button) {
		fee.findViewById(button).performClick();
		return ShadowToast.getTextOfLatestToast();
	}

	private void type(int input, String text) {
		((EditText) fee.findViewById(input)).setText(text);
	}

	@Test
	public void payIsUnpaidUnlessTheTestSetsIt() {
		type(PAY_INPUT, "P001");
		assertEquals("支付结果:status=1,price=0,payCode=P001", tap(PAY));
		type(PAY_INPUT, "");
		// An empty pay code still passes through unchanged.
		assertEquals("支付结果:status=1,price=0,payCode=", tap(PAY));
	}

	@Test
	public void payPaidShowsThePrice() {
		CarrierBilling.setPaid("6.00");
		type(PAY_INPUT, "P002");
		assertEquals("支付结果:status=0,price=6.00,payCode=P002", tap(PAY));
	}

	@Test
	public void buyOrderUnpaidShowsFailure() throws InterruptedException {
		Robolectric.buildActivity(AppActivity.class).setup();
		AppActivity.buyOrder("P003");
		assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

		// buyOrder is also called from a thread other than the main one; both pays must still
		// reach CarrierBilling in call order.
		Thread game = new Thread(() -> {
			AppActivity.buyOrder("P005");
			AppActivity.buyOrder("P006");
		});
		game.start();
		game.join();
		// Idling runs anything the calls posted to the main looper before the log is read.
		shadowOf(Looper.getMainLooper()).idle();
		List<LogItem> pays = ShadowLog.getLogsForTag("CarrierBilling");
		// Only the last two CarrierBilling log lines are compared, since the earlier P003 call
		// logged too.
		assertEquals(Arrays.asList("pay P005", "pay P006"), Arrays.asList(
				pays.get(pays.size() - 2).msg, pays.get(pays.size() - 1).msg));
	}

	@Test
	public void buyOrderPaidReachesTheEnginesNativeCallback() {
		Robolectric.buildActivity(AppActivity.class).setup();
		CarrierBilling.setPaid("6.00");
		// The paid branch ends in the engine's native method, and no native library is loaded
		// under Robolectric, so UnsatisfiedLinkError is expected; the toast check shows 支付成功 came
		// before that call.
		assertThrows(UnsatisfiedLinkError.class, () -> AppActivity.buyOrder("P004"));
		assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void verifyTellsWhetherPaid() {
		assertEquals("验证结果:未付费", tap(VERIFY));
		CarrierBilling.setPaid("6.00");
		assertEquals("验证结果:已付费", tap(VERIFY));
	}

	@Test
	public void statisticsEventsReachTheBillingService() {
		type(EVENT_NAME, "level");
		type(EVENT_VALUE, "3");
		tap(STATISTICS);
		Robolectric.buildActivity(AppActivity.class).setup();
		AppActivity.staticsEvents("boss", "killed");
		// events() holds "name=value" strings from both the button and AppActivity.staticsEvents.
		assertTrue(CarrierBilling.events().containsAll(Arrays.asList("level=3", "boss=killed")));
	}

	@Test
	public void randomUserNamesDiffer() {
		String first = tap(RANDOM_NAME);
		assertTrue(first, first.startsWith("生成随机用户名:玩家"));
		// Two taps must give different names, resting on the random UUID part.
		assertNotEquals(first, tap(RANDOM_NAME));
	}
}
