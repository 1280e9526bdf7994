/*
 * Drives FeeActivity's account buttons and dialogs under Robolectric, with servers from SdkServers
 * started before each test and stopped after it, then checks the toasts and the saved user. Server
 * answers come back asynchronously, so each step waits for its toast by idling the main looper.
 * The login lives in the active_type preferences, and clearing them lets one test act as a second
 * device.
 */
package com.billing.sdkplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.billing.sdkplus.account.KWUser;
import com.billing.sdkplus.account.UserInfoFetcher;
import com.billing.sdkplus.entity.UserInfo;
import com.billing.sdkplus.plus.BillingPlus;
import com.billing.sdkplus.stub.SdkServers;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Login, change phone, scores and user info, from FeeActivity's buttons and dialogs, against the servers' stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * View ids passed to findViewById; they must match the ids in FeeActivity's layout.
	 */
	private static final int LOGIN = 0x7f050006;
	private static final int UPLOAD = 0x7f050007;
	private static final int LEADERBOARD = 0x7f050008;
	private static final int CHANGE_PHONE = 0x7f05000a;

	private SdkServers servers;
	private FeeActivity fee;

	@Before
	public void start() throws Exception {
		servers = SdkServers.start();
		fee = Robolectric.buildActivity(FeeActivity.class).setup().get();
	}

	@After
	public void stop() throws Exception {
		servers.stop();
	}

	/** runs the main looper until done, for the tasks' answers to arrive */
	private static void await(BooleanSupplier done) throws InterruptedException {
		// Idles the main looper so AsyncTask results posted to it run, and sleeps 10 ms between
		// rounds; after 10 seconds it returns without error and leaves the caller's assertion to
		// fail.
		for (long end = System.currentTimeMillis() + 10000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
	}

	/** runs the action and waits for the toast it leads to */
	private static String toastAfter(Runnable action) throws InterruptedException {
		// Counting first keeps a toast from an earlier step from ending the wait.
		int shown = ShadowToast.shownToastCount();
		action.run();
		await(() -> ShadowToast.shownToastCount() > shown);
		return ShadowToast.getTextOfLatestToast();
	}

	private String tap(int button) throws InterruptedException {
		return toastAfter(() -> fee.findViewById(button).performClick());
	}

	/** taps a button, types the inputs into its dialog's EditTexts in order and presses the positive button */
	private String dialog(int button, String... inputs) throws InterruptedException {
		fee.findViewById(button).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		View form = shadowOf(dialog).getView();
		// A dialog's view is either a single EditText or a group; in a group, children that are
		// not EditTexts (such as the old-phone label) are skipped, and inputs fill the EditTexts
		// in order.
		if (form instanceof EditText) {
			((EditText) form).setText(inputs[0]);
		} else {
			ViewGroup group = (ViewGroup) form;
			for (int i = 0, next = 0; i < group.getChildCount(); i++) {
				if (group.getChildAt(i) instanceof EditText) {
					((EditText) group.getChildAt(i)).setText(inputs[next++]);
				}
			}
		}
		// The positive button starts the server call, so the wait also covers its answer.
		return toastAfter(() -> dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick());
	}

	@Test
	public void loginSavesTheUserEncryptedThenSaysAlreadyLoggedIn() throws Exception {
		// Inputs are name then phone; the servers answer with user id 10001, checked below.
		assertEquals("登录成功:登录成功", dialog(LOGIN, "alice", "13800000001"));
		KWUser user = BillingPlus.getInstance().getCurrentUser(fee);
		assertEquals("10001", user.getUserId());
		assertEquals("13800000001", user.getPhone());
		String saved = fee.getSharedPreferences("active_type", Context.MODE_PRIVATE).getString("userInfo", "");
		// The saved text must not contain the plain name, so the user is not stored as readable
		// JSON.
		assertFalse(saved, saved.contains("alice"));
		assertEquals("用户已登录!", tap(LOGIN));
	}

	@Test
	public void loginWithAnEmptyNameIsRefusedAndSavesNothing() throws Exception {
		assertEquals("登录失败:用户名不能为空", dialog(LOGIN, "", "13800000002"));
		assertFalse(BillingPlus.getInstance().isLoggedIn(fee));
	}

	@Test
	public void changePhoneNeedsALoginThenChangesTheSavedPhone() throws Exception {
		// Before login, the button toasts and changePhone answers code 18 at once, so code is read
		// with no wait.
		assertEquals("用户未登录!", tap(CHANGE_PHONE));
		AtomicReference<String> code = new AtomicReference<String>();
		BillingPlus.getInstance().changePhone(fee, "13900000000", (result, user, message) -> code.set(result));
		assertEquals("18", code.get());

		dialog(LOGIN, "carol", "13800000003");
		fee.findViewById(CHANGE_PHONE).performClick();
		// The change-phone dialog's first child shows the current phone; dialog() skips it when
		// typing.
		TextView oldPhone = (TextView) ((ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getChildAt(0);
		assertEquals("原手机号:13800000003", oldPhone.getText().toString());
		// dialog() clicks the button again and opens a new dialog, leaving the first one unused.
		assertEquals("修改成功:手机号已修改", dialog(CHANGE_PHONE, "13900000003"));
		assertEquals("13900000003", BillingPlus.getInstance().getCurrentUser(fee).getPhone());
	}

	@Test
	public void uploadScoreSendsOnlyAHigherScore() throws Exception {
		assertEquals("用户未登录,请先登录!", tap(UPLOAD));
		dialog(LOGIN, "dave", "13800000004");
		assertEquals("上传积分成功:500", dialog(UPLOAD, "500"));
		// 400 is not above the cached 500, so the upload is refused with code 14.
		assertEquals("上传积分失败(14):待上传分数小于等于缓存分数不进行上传", dialog(UPLOAD, "400"));
		assertEquals("分数必须是整数!", dialog(UPLOAD, "五百"));
	}

	@Test
	public void leaderboardShowsTwoUsersBestFirst() throws Exception {
		dialog(LOGIN, "erin", "13800000005");
		dialog(UPLOAD, "300");
		// a second player, on a device of their own
		fee.getSharedPreferences("active_type", Context.MODE_PRIVATE).edit().clear().commit();
		dialog(LOGIN, "frank", "13800000006");
		dialog(UPLOAD, "700");
		// Rows follow score, not upload order: frank's 700 comes before erin's earlier 300.
		assertEquals("排行榜:\n1. frank 700\n2. erin 300", tap(LEADERBOARD));
	}

	@Test
	public void userInfoComesFromTheTokenAndAnEmptyTokenGivesNull() throws Exception {
		AtomicReference<UserInfo> answer = new AtomicReference<UserInfo>();
		UserInfoFetcher.create().fetch("token42", answer::set);
		await(() -> answer.get() != null);
		assertEquals("token42", answer.get().getName());
		assertFalse(answer.get().getId().isEmpty());

		AtomicReference<Boolean> called = new AtomicReference<Boolean>();
		// A Boolean tells a call with null apart from no call at all.
		UserInfoFetcher.create().fetch("", userInfo -> called.set(userInfo == null));
		await(() -> called.get() != null);
		assertTrue(called.get());
	}
}
