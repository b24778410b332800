/*
 * Checks LogInActivity against the test server: a correct password caches the user and opens
 * MainActivity, a wrong one shows the server's message, and an unreachable server gives a generic
 * failure. Every test starts from a freshly registered number and with the static Constant.ISLOGIN
 * cleared, so one test's login cannot leak into the next.
 */
package com.android.ruitong.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.android.ruitong.MainActivity;
import com.android.ruitong.R;
import com.android.ruitong.TestUsers;
import com.android.ruitong.intent.FeedBackAnalyzeHelper;
import com.android.ruitong.intent.ServerHelper;
import com.android.ruitong.javaBean.AppLogin;
import com.android.ruitong.utils.CacheUtils;
import com.android.ruitong.utils.Constant;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LogInActivityTest {

	private String mobile;

	@Before
	public void setUp() throws Exception {
		TestUsers.setUp();
		// Static flag shared by all tests in the process; without this reset a previous successful
		// login would hide a refused one.
		Constant.ISLOGIN = false;
		mobile = TestUsers.newMobile();
		TestUsers.register(mobile, "小熊", "123456");
	}

	/**
	 * Fills both fields and taps the login button; the request finishes asynchronously, so callers
	 * wait for its outcome themselves.
	 */
	private LogInActivity logIn(String password) {
		LogInActivity activity = Robolectric.buildActivity(LogInActivity.class).setup().get();
		((EditText) activity.findViewById(R.id.login_haoma)).setText(mobile);
		((EditText) activity.findViewById(R.id.login_mima)).setText(password);
		activity.findViewById(R.id.dl).performClick();
		return activity;
	}

	@Test
	public void loginKeepsTheUserAndOpensTheMainScreen() throws Exception {
		LogInActivity activity = logIn("123456");
		// Waits for the started activity because the login answer arrives off the main thread.
		TestUsers.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
		Intent next = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(activity.isFinishing());

		// Logs in again directly to get the server's own user record, whose uid and icon must
		// equal what the activity cached.
		AppLogin user = FeedBackAnalyzeHelper.getInstance()
				.getAppLogin(ServerHelper.getInstance().apploginEntry(mobile, "123456")).get(0);
		assertTrue(Constant.ISLOGIN);
		assertTrue(CacheUtils.getBoolean(activity, "idLog"));
		assertEquals(user.getuid(), CacheUtils.getString(activity, "serverlogin"));
		assertEquals("小熊", CacheUtils.getString(activity, "mynames"));
		assertEquals(user.geticon(), CacheUtils.getString(activity, "myicon"));

		// A fresh login screen pre-fills the mobile number from what the earlier login saved.
		LogInActivity again = Robolectric.buildActivity(LogInActivity.class).setup().get();
		assertEquals(mobile, ((EditText) again.findViewById(R.id.login_haoma)).getText().toString());
	}

	@Test
	public void aRefusedLoginShowsTheServersMessage() throws Exception {
		logIn("654321");
		assertEquals("手机号或密码错误", TestUsers.nextToast(0));
		// The loading dialog closes on a refusal, and the global login flag stays false.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertFalse(Constant.ISLOGIN);
	}

	@Test
	public void aLoginThatReachesNoServerSaysItFailed() throws Exception {
		TestUsers.withoutServer(() -> {
			logIn("123456");
			assertEquals("登录失败", TestUsers.nextToast(0));
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		});
	}
}
