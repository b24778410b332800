/*
 * Drives RegisterActivity's sign-up against the test server through TestUsers: the code button and
 * its countdown, each local field check in turn, the server's refusal of a wrong code and a
 * successful registration. The clicks are also repeated without a server to check the failure
 * toasts. Unlike a password reset, asking for a code needs only a valid number, not a registered
 * one.
 */
package com.android.ruitong.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.android.ruitong.R;
import com.android.ruitong.TestUsers;
import com.android.ruitong.intent.ServerHelper;

import contentserver.ContentServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

	private RegisterActivity activity;
	private EditText mobile, code, password, repassword, username;
	private Button getCode, submit;

	@Before
	public void setUp() throws Exception {
		TestUsers.setUp();
		activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
		mobile = activity.findViewById(R.id.zhuce_zh);
		code = activity.findViewById(R.id.zhuce_yz);
		password = activity.findViewById(R.id.zhuce_pw);
		repassword = activity.findViewById(R.id.zhuce_pw2);
		username = activity.findViewById(R.id.zhuce_pw3);
		getCode = activity.findViewById(R.id.zhuece_yanzheng);
		submit = activity.findViewById(R.id.zhuece_qd);
	}

	@Test
	public void getCodeNeedsAMobileAndThenCountsDown() throws Exception {
		// Too short, so it is refused before any request is made.
		mobile.setText("1391234");
		getCode.performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

		mobile.setText(TestUsers.newMobile());
		activity.secondsLeft = 2; // a two-second countdown instead of sixty
		getCode.performClick();
		// Index 1 because the refusal above was toast 0; this is the server's answer to the code
		// request.
		assertEquals("短信已发送", TestUsers.nextToast(1));
		TestUsers.waitFor(() -> getCode.getText().toString().equals("1s") && !getCode.isEnabled());
		TestUsers.waitFor(() -> getCode.getText().toString().equals("重新发送") && getCode.isEnabled());
	}

	@Test
	public void submitChecksEachFieldInOrderThenRegisters() throws Exception {
		String m = TestUsers.newMobile();
		mobile.setText(m);
		// A one-second countdown, so the button is free again quickly.
		activity.secondsLeft = 1;
		getCode.performClick();
		assertEquals("短信已发送", TestUsers.nextToast(0));

		// The checks run in this order: all fields filled, password at least six characters,
		// repeat equal to it, agreement box ticked, username length; the first one that fails
		// gives its toast.
		submit.performClick();
		assertEquals("请检查是否填写错误", ShadowToast.getTextOfLatestToast());
		code.setText("000000x");
		password.setText("12345");
		submit.performClick();
		assertEquals("密码长度小于六位", ShadowToast.getTextOfLatestToast());
		password.setText("123456");
		repassword.setText("654321");
		submit.performClick();
		assertEquals("密码填写有误", ShadowToast.getTextOfLatestToast());
		repassword.setText("123456");
		submit.performClick();
		assertEquals("您还没有同意熊孩子服务条例", ShadowToast.getTextOfLatestToast());
		((CheckBox) activity.findViewById(R.id.zc_cb)).setChecked(true);
		// A one-character name is refused while "小熊" (two characters) passes, so the check needs
		// at least two characters.
		username.setText("熊");
		submit.performClick();
		assertEquals("用户名长度错误", ShadowToast.getTextOfLatestToast());

		username.setText("小熊");
		int shown = ShadowToast.shownToastCount();
		submit.performClick();
		// Every local check now passes, so the wrong code "000000x" is refused by the server.
		assertEquals("验证码错误", TestUsers.nextToast(shown)); // the server's refusal

		code.setText(ContentServer.smsCode(m));
		submit.performClick();
		TestUsers.waitFor(() -> activity.isFinishing());
		// The account exists: logging in with the chosen password gives status 1.
		assertEquals(1, ServerHelper.getInstance().apploginEntry(m, "123456").getStatus());
	}

	@Test
	public void requestsThatReachNoServerSayTheyFailed() throws Exception {
		// Every field is valid and the box is ticked, so both failures below come only from the
		// unreachable server.
		mobile.setText(TestUsers.newMobile());
		code.setText("123456");
		password.setText("123456");
		repassword.setText("123456");
		username.setText("小熊");
		((CheckBox) activity.findViewById(R.id.zc_cb)).setChecked(true);
		TestUsers.withoutServer(() -> {
			getCode.performClick();
			assertEquals("短信发送失败", TestUsers.nextToast(0));
			submit.performClick();
			assertEquals("注册失败", TestUsers.nextToast(1));
		});
	}
}
