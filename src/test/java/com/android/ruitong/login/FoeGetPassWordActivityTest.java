/*
 * Drives FoeGetPassWordActivity's password reset against the test server through TestUsers:
 * getting a code, the countdown on the code button, the order of the local field checks, the
 * server's refusal of a wrong code and the final password change. The same clicks are also made
 * with the server unreachable, to check the failure toasts and that the loading dialog closes.
 * Each test builds a fresh activity and looks up its fields in setUp.
 */
package com.android.ruitong.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Button;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FoeGetPassWordActivityTest {

	private FoeGetPassWordActivity activity;
	private EditText mobile, code, password, repassword;
	private Button getCode, submit;

	@Before
	public void setUp() throws Exception {
		TestUsers.setUp();
		activity = Robolectric.buildActivity(FoeGetPassWordActivity.class).setup().get();
		mobile = activity.findViewById(R.id.zhuce_zh);
		code = activity.findViewById(R.id.zhuce_yz);
		password = activity.findViewById(R.id.zhuce_pw);
		repassword = activity.findViewById(R.id.zhuce_pw2);
		getCode = activity.findViewById(R.id.zhuece_yanzheng);
		submit = activity.findViewById(R.id.zhuece_qd);
	}

	@Test
	public void getCodeNeedsARegisteredMobileAndThenCountsDown() throws Exception {
		// Too short to be a mobile number, so this is refused locally, with no request sent.
		mobile.setText("1391234");
		getCode.performClick();
		assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
		mobile.setText(TestUsers.newMobile());
		getCode.performClick();
		// The argument to nextToast is the number of toasts already shown, so this reads the
		// second toast, which is the server's answer for an unregistered number.
		assertEquals("该手机号未注册", TestUsers.nextToast(1));

		String m = TestUsers.newMobile();
		TestUsers.register(m, "小熊", "123456");
		mobile.setText(m);
		// Shortens the countdown so the label passes "1s" and comes back to "重新发送" within the
		// waits.
		activity.secondsLeft = 2;
		getCode.performClick();
		assertEquals("短信已发送", TestUsers.nextToast(2));
		TestUsers.waitFor(() -> getCode.getText().toString().equals("1s") && !getCode.isEnabled());
		TestUsers.waitFor(() -> getCode.getText().toString().equals("重新发送") && getCode.isEnabled());
	}

	@Test
	public void submitChecksEachFieldInOrderThenResets() throws Exception {
		String m = TestUsers.newMobile();
		TestUsers.register(m, "小熊", "123456");
		mobile.setText(m);
		activity.secondsLeft = 1;
		getCode.performClick();
		assertEquals("短信已发送", TestUsers.nextToast(0));

		// With every field empty the first check fails; each later step fills just enough to reach
		// the next check: a code of any content, a password of at least six characters, then a
		// repeat that matches.
		submit.performClick();
		assertEquals("请检查是否填写错误", ShadowToast.getTextOfLatestToast());
		// Any non-empty code passes the local check; "000000x" is never a code the server issued,
		// so the server refuses it further down.
		code.setText("000000x");
		password.setText("abc");
		submit.performClick();
		assertEquals("密码长度小于六位", ShadowToast.getTextOfLatestToast());
		password.setText("abcdef");
		repassword.setText("abcdeg");
		submit.performClick();
		assertEquals("密码填写有误", ShadowToast.getTextOfLatestToast());

		repassword.setText("abcdef");
		// The server's toast comes asynchronously, so its index is fixed before the click and
		// waited for afterwards.
		int shown = ShadowToast.shownToastCount();
		submit.performClick();
		assertEquals("验证码错误", TestUsers.nextToast(shown)); // the server's refusal
		assertFalse(ShadowDialog.getLatestDialog().isShowing());

		// The real code makes the change succeed: the activity finishes and the new password logs
		// in with status 1.
		code.setText(ContentServer.smsCode(m));
		submit.performClick();
		TestUsers.waitFor(() -> activity.isFinishing());
		assertEquals("修改密码成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, ServerHelper.getInstance().apploginEntry(m, "abcdef").getStatus());
	}

	@Test
	public void requestsThatReachNoServerSayTheyFailed() throws Exception {
		mobile.setText(TestUsers.newMobile());
		code.setText("123456");
		password.setText("abcdef");
		repassword.setText("abcdef");
		// Both requests fail inside withoutServer; the field values are valid, so the failure
		// comes from the missing server, and the loading dialog is closed afterwards.
		TestUsers.withoutServer(() -> {
			getCode.performClick();
			assertEquals("短信发送失败", TestUsers.nextToast(0));
			submit.performClick();
			assertEquals("修改密码失败", TestUsers.nextToast(1));
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		});
	}
}
