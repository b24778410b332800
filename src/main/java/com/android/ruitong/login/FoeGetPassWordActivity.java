package com.android.ruitong.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ruitong.R;
import com.android.ruitong.intent.ServerFeedBack;
import com.android.ruitong.intent.ServerHelper;
import com.android.ruitong.utils.CustomDialog;

/**
 * Password reset screen: one button requests an SMS code, the other submits the new password with
 * that code.
 */
public class FoeGetPassWordActivity extends Activity implements View.OnClickListener {
	private Button mZhueCeQd;
	private Button mZhueceYanZheng;
	private EditText mZhuCePw;
	private EditText mZhuCePw2;
	private ImageView zhuce_fh;
	private EditText ZhuCeZh;
	private EditText ZhuceYz;
	CustomDialog customDialog;
	private TextView wjmm_qx;
	String password = "";// 密码
	String repassword = "";// 重复密码
	String mobile = "";
	String code = "";
	String Mymsg = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_foe_get_pass_word);
		initView();
	}

	private void initView() {
		mZhueCeQd = (Button) findViewById(R.id.zhuece_qd);
		mZhueCeQd.setOnClickListener(this);
		ZhuCeZh = (EditText) findViewById(R.id.zhuce_zh);
		mZhueceYanZheng = (Button) findViewById(R.id.zhuece_yanzheng);
		mZhueceYanZheng.setOnClickListener(this);
		mZhuCePw = (EditText) findViewById(R.id.zhuce_pw);
		mZhuCePw2 = (EditText) findViewById(R.id.zhuce_pw2);
		zhuce_fh = (ImageView) findViewById(R.id.zhuce_fh);
		zhuce_fh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		ZhuceYz = (EditText) findViewById(R.id.zhuce_yz);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhuece_yanzheng: // 验证
			Log.e("TAG", "+++++++++++++++++++++++++++++++++++++");
			// A mobile number must be exactly 11 characters. It is not trimmed here, unlike in
			// startLogIn.
			if (!ZhuCeZh.getText().toString().equals("")
					&& ZhuCeZh.getText().toString().length() == 11) {
				requestNetwork(ZhuCeZh.getText().toString());
			} else {
				Toast.makeText(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.zhuece_qd:// 提交重置密码
			startLogIn();

			break;

		}
	}

	/**
	 * Seconds left, shared by Countdown and its UI posts; reset to 60 when the countdown ends.
	 */
	int secondsLeft = 60;
	private Handler mHandler = new Handler();

	/**
	 * These locals shadow the same-named fields, so the fields stay "".
	 */
	private void startLogIn() {
		String password = mZhuCePw.getText().toString().trim();
		String repassword = mZhuCePw2.getText().toString().trim();
		String mobile = ZhuCeZh.getText().toString().trim();
		String code = ZhuceYz.getText().toString().trim();
		// Requires an 11-character mobile and a non-empty code. Both passwords must be at least 6
		// characters after trim and equal.
		if (!mobile.equals("") && mobile.length() == 11 && !code.equals("")) {
			if (password.length() >= 6 && repassword.length() >= 6
					&& repassword.equals(password)) {
				requestNetworks(mobile, password, repassword, code);
				// The dialog is dismissed by message 5 (success) or 6 (the server's refusal or a
				// failed request).
				startDg();
			} else {
				// If password has 6 or more characters, the failure is either a short repeat or a
				// mismatch.
				if (password.length() >= 6) {
					Toast.makeText(getApplicationContext(), "密码填写有误", Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), "密码长度小于六位", Toast.LENGTH_SHORT)
							.show();
				}
			}
		} else {
			Toast.makeText(getApplicationContext(), "请检查是否填写错误", Toast.LENGTH_SHORT).show();
		}
	}

	private void startDg() {
		customDialog = new CustomDialog(this, "正在登录");
		customDialog.show();
	}

	/**
	 * Counts secondsLeft down once per second on a worker thread, posting label updates to the main thread.
	 * For example, 60 ticks take about 60 s, showing "59s" down to "0s".
	 */
	class Countdown implements Runnable {
		@Override
		public void run() {

			while (secondsLeft > 0) {
				secondsLeft--;
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						mZhueceYanZheng.setEnabled(false); // 在倒数的时候将button设为不可点击
						// Reads secondsLeft at post time, so the shown number may already be one lower than
						// when it was posted.
						mZhueceYanZheng.setText(secondsLeft + "s"); // button上面会倒数显示，给个等待反映
					}
				});
				try {
					Thread.sleep(1000); // 让每次循环间隔是1秒钟
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}

			mHandler.post(new Runnable() {
				@Override
				public void run() {
					mZhueceYanZheng.setEnabled(true);
					mZhueceYanZheng.setText("重新发送"); // (button这个时候已经恢复点击状态了)
				}
			});
			secondsLeft = 60;
		}

	}

	protected static final int WHAT_CHANGE_PAGE = 1;
	protected static final int CODE_SENT = 0;
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CODE_SENT:
				// Only a status 1 reply starts the countdown, so a failed send leaves the button
				// enabled. A second reply while the countdown runs starts no second one.
				if (mZhueceYanZheng.isEnabled()) {
					mZhueceYanZheng.setEnabled(false);
					new Thread(new Countdown()).start();
				}
				Toast.makeText(getApplicationContext(), "短信已发送", Toast.LENGTH_SHORT).show();
				break;

			// 5 is the reset success code sent by requestNetworks.
			case 5:
				Toast.makeText(getApplicationContext(), "修改密码成功", Toast.LENGTH_SHORT).show();
				customDialog.dismiss();
				finish();
				break;
			// 6: the server refused (its message is shown) or the request failed.
			case 6:
				if (customDialog != null) {
					customDialog.dismiss();
				}
				Toast.makeText(getApplicationContext(), Mymsg, Toast.LENGTH_SHORT).show();
				break;
			}
		}
	};

	private void requestNetwork(final String mobile) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					ServerFeedBack feedBack = ServerHelper.getInstance()
							.generatecodeEntry(mobile, "55");
					if (feedBack.getStatus() == ServerHelper.StatusType.SUCCESE) {
						handler.sendEmptyMessage(CODE_SENT);
					} else {
						Mymsg = feedBack.getMsg();
						handler.sendEmptyMessage(6);
					}
				} catch (Exception e) {
					Mymsg = "短信发送失败";
					handler.sendEmptyMessage(6);
				}
			}
		}).start();
	}

	/**
	 * 重置密码接口
	 */
	private void requestNetworks(final String mobile, final String password,
			final String repassword, final String code) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					ServerFeedBack feedBack = ServerHelper.getInstance()
							.resetpwdEntry(mobile, password, repassword, code);
					if (feedBack.getStatus() == ServerHelper.StatusType.SUCCESE) {
						handler.sendEmptyMessage(5);
					} else {
						Mymsg = feedBack.getMsg();
						handler.sendEmptyMessage(6);
					}
				} catch (Exception e) {
					Mymsg = "修改密码失败";
					handler.sendEmptyMessage(6);
				}
			}
		}).start();
	}

}
