/*
 * Runs a registration screen with fields for phone number, SMS code, password twice, username and
 * a terms checkbox. The code button checks the number's length and asks the server for a code on a
 * background thread. On success a Countdown thread disables the button for 60 seconds. The confirm
 * button validates all fields locally, then submits the registration on another thread. Results
 * return to the main-thread handler as what codes: CODE_SENT for a sent code, 5 for a completed
 * registration, which closes the screen, and 6 for any failure, which toasts Mymsg. The countdown
 * posts its button updates through mHandler instead.
 */
package com.android.ruitong.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ruitong.R;
import com.android.ruitong.intent.ServerFeedBack;
import com.android.ruitong.intent.ServerHelper;
import com.android.ruitong.utils.CustomDialog;

public class RegisterActivity extends Activity implements View.OnClickListener{
	/**
	 * The what value the handler receives after the server accepts a code request.
	 */
	protected static final int CODE_SENT = 0;
	protected static final int WHAT_CHANGE_PAGE = 1;
	private Button mZhueceYanZheng;
	private EditText mZhuCePw;
	private EditText mZhuCePw2;
	private EditText mZhuCePw3;
	private Button mZhueCeQd;
	private EditText ZhuCeZh;
	private EditText ZhuceYz;
	private CheckBox mZcCb;
	private ImageView zhuce_fh;
	private TextView zc_tl;
	CustomDialog customDialog;
	
	String password = "";
	String repassword ="";
	String mobile ="";
	String code = "";
	String username = "";
	/**
	 * Created on the main thread, so runnables that Countdown posts here update the button on the
	 * UI thread.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Set by either worker thread just before it sends message 6.
	 */
	String Mymsg = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initView();	
	}
	private void initView() {
		mZhueCeQd=(Button) findViewById(R.id.zhuece_qd);
		mZhueCeQd.setOnClickListener(this);
		zc_tl =(TextView) findViewById(R.id.zc_tl);
		zc_tl.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				Uri uri = Uri.parse("http://portal.example/upload/app/protocol.html");  
				// ACTION_VIEW lets the system choose an app, usually a browser, to show the terms
				// page.
				Intent it = new Intent(Intent.ACTION_VIEW, uri);  
				startActivity(it);
			}
		});
		ZhuCeZh =(EditText) findViewById(R.id.zhuce_zh);
		mZhueceYanZheng=(Button) findViewById(R.id.zhuece_yanzheng);
		mZhueceYanZheng.setOnClickListener(this);
		mZhuCePw=(EditText) findViewById(R.id.zhuce_pw);
		mZhuCePw2=(EditText) findViewById(R.id.zhuce_pw2);
		mZhuCePw3=(EditText) findViewById(R.id.zhuce_pw3);
		
		ZhuceYz =(EditText) findViewById(R.id.zhuce_yz);
		mZcCb=(CheckBox) findViewById(R.id.zc_cb);
		mZcCb.setEnabled(true);
		
		zhuce_fh = (ImageView) findViewById(R.id.zhuce_fh);
		zhuce_fh.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				RegisterActivity.this.finish();
			}
		});
		//实例化对象，用于显示进度条
		customDialog = new CustomDialog(this, "正在登录");
		
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhuece_yanzheng:
			// Only the length is checked, so any 11-character text such as "12345678901" is
			// accepted.
			if (ZhuCeZh.getText().toString().equals("") || 
					ZhuCeZh.getText().toString().length()!= 11) {
				Toast.makeText(getApplicationContext(), "请输入正确的手机号", Toast.LENGTH_SHORT).show();
			}else{
					requestNetwork(ZhuCeZh.getText().toString());
			}
			break;
		case R.id.zhuece_qd:
			startLogIn();
			break;
		default:
			break;
		}
	}
	private void startLogIn() {
		String password = mZhuCePw.getText().toString().trim();
		String repassword = mZhuCePw2.getText().toString().trim();
		String mobile = ZhuCeZh.getText().toString().trim();
		String code = ZhuceYz.getText().toString().trim();
		String username = mZhuCePw3.getText().toString().trim();
		//注册信息验证
		if (mobile.equals("") ||  mobile.length() != 11|| code.equals("")) {
			Toast.makeText(getApplicationContext(), "请检查是否填写错误", Toast.LENGTH_SHORT).show();			
		}else {
			// Both entries need at least 6 characters and must match; "abcdef" and "abcdeg" fail.
			if (password.length() >= 6 &&
					repassword.length() >=6 &&
					repassword.equals(password)) {
				if (mZcCb.isChecked()) {
					// The username must be 2 to 6 characters inclusive.
					if (username.length() < 2 || 
							username.length() > 6) {
						Toast.makeText(getApplicationContext(), "用户名长度错误", Toast.LENGTH_SHORT).show();			

					}else{
						startDg();
						requestNetworks(mobile,username,password,repassword,code);	
					}					
				}else {
					Toast.makeText(getApplicationContext(), "您还没有同意熊孩子服务条例", Toast.LENGTH_SHORT).show();
				}
				
			}else {
				// If the first password is long enough, the failure is reported as a wrong entry.
				// Otherwise it is reported as too short, so "abc" typed twice gets the length
				// message.
				if (password.length() >=6) {
					Toast.makeText(getApplicationContext(), "密码填写有误", Toast.LENGTH_SHORT).show();			
				}else {
					Toast.makeText(getApplicationContext(), "密码长度小于六位", Toast.LENGTH_SHORT).show();			
				}
			}
		}
	}
	private void startDg() {
		
	}
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case CODE_SENT:{
					// A disabled button means a countdown is already running, so a second one is
					// not started; the sent toast still shows.
					if (mZhueceYanZheng.isEnabled()) {
						mZhueceYanZheng.setEnabled(false);
						new Thread(new Countdown()).start();
					}
					Toast.makeText(getApplicationContext(), "短信已发送", Toast.LENGTH_SHORT).show();
				}
				break;
			case 5:
				customDialog.dismiss();
				finish();
				break;
			// Shared by failed code requests and failed registrations.
			case 6:
				customDialog.dismiss();
				Toast.makeText(getApplicationContext(), Mymsg, Toast.LENGTH_SHORT).show();			
				break;
			default:
				break;
			}
		}
	};
	/**
	 * Decrements secondsLeft once per second and posts the remaining time as the button label, so
	 * a run from 60 shows "59s" down to "0s". It then re-enables the button with a resend label.
	 */
	class Countdown implements Runnable{
		public void run() {
			while(secondsLeft>0){
				secondsLeft--;
				mHandler.post(new Runnable() {
					@Override
					public void run(){
						mZhueceYanZheng.setEnabled(false);
						// secondsLeft is read when the runnable runs on the main thread, which may
						// be after further decrements.
						mZhueceYanZheng.setText(secondsLeft+"s");
					}
				});
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			mHandler.post(new Runnable() {						
				@Override
				public void run(){
					mZhueceYanZheng.setEnabled(true);
					mZhueceYanZheng.setText("重新发送");
				}
			});
			// Restoring 60 after the loop makes the next countdown run for the full time again.
			secondsLeft=60;
		}
	}
/**
 * Shared by the countdown thread and the runnables it posts to the main thread.
 */
int secondsLeft=60;
	/*
	 * 请求网络数据
	 */
	private void requestNetwork(final String mobile) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					ServerFeedBack feedBack = ServerHelper.getInstance().generatecodeEntry(mobile, "");
					if(feedBack.getStatus() == ServerHelper.StatusType.SUCCESE){
						handler.sendEmptyMessage(CODE_SENT);
					}else {
						Mymsg = feedBack.getMsg();
						handler.sendEmptyMessage(6);
					}
				}catch(Exception e){
					Mymsg = "短信发送失败";
					handler.sendEmptyMessage(6);
				}
			}
		}).start();
	}
		/*
		 * 请求网络数据
		 */
	private void requestNetworks(final String mobile,final String username,final String password,final String repassword,final String code) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					ServerFeedBack feedBack = ServerHelper.getInstance().appregisterEntry(mobile, username, password, repassword, code);
					if(feedBack.getStatus() == ServerHelper.StatusType.SUCCESE){
						handler.sendEmptyMessage(5);
					}else {
						Mymsg = feedBack.getMsg();
						handler.sendEmptyMessage(6);
					}
				}catch(Exception e){
					Mymsg = "注册失败";
					handler.sendEmptyMessage(6);
				}
			}
		}).start();
	}
	
}
