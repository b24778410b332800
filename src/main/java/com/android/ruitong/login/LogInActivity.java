/*
 * Shows a login form prefilled with the cached account and password, and sends a login request on
 * a background thread when the login button is tapped with both fields non-empty. The worker
 * thread stores either the parsed result list or an error text in fields, then sends message 1 or
 * 2 to a Handler built on the main thread. On 1, the first result's id and name go into Constant,
 * the credentials and profile fields are cached, MainActivity starts and this screen finishes. On
 * 2, the error text is toasted. Both cases dismiss the progress dialog.
 */
package com.android.ruitong.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ruitong.MainActivity;
import com.android.ruitong.R;
import com.android.ruitong.intent.FeedBackAnalyzeHelper;
import com.android.ruitong.intent.ServerFeedBack;
import com.android.ruitong.intent.ServerHelper;
import com.android.ruitong.javaBean.AppLogin;
import com.android.ruitong.utils.CacheUtils;
import com.android.ruitong.utils.Constant;
import com.android.ruitong.utils.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class LogInActivity extends Activity implements View.OnClickListener {
	//帐号和密码
	private EditText mLoginHaoma;
	private EditText mLoginMima;
	/**
	 * Written by the worker thread before it sends message 2, and read by the handler when that
	 * message is handled.
	 */
	String msg = "";
	private TextView mTvRegister;
	private Button mLogIn;
	private TextView login_wjmm;
	private ImageView login_fh;
	/**
	 * Captured in onClick before the request starts; the handler later caches these same values on
	 * success.
	 */
	private String account = "";
	private String password = "";
	/**
	 * Replaced by the worker thread on success; case 1 reads element 0, so the parsed list must
	 * hold at least one entry.
	 */
	private List<AppLogin> appLogin = new ArrayList<AppLogin>();
	CustomDialog customDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log_in);
		initView();
	}
	/**
	 * Built as a field while the activity is constructed on the main thread, so handleMessage runs
	 * where the dialog and toasts may be touched.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				customDialog.dismiss();
				Constant.ID = appLogin.get(0).getuid();
				Constant.NAME = appLogin.get(0).getname();
				Constant.ISLOGIN = true;
				//保存登陆状态，用户帐号,密码
				CacheUtils.setString(getApplicationContext(), "password",password);
				CacheUtils.setString(getApplicationContext(), "yonghuming", account);
				// These keys let later reads restore the login state, the account fields and the
				// profile name and icon.
				CacheUtils.setBoolean(getApplicationContext(),"idLog",true);	
				CacheUtils.setString(getApplicationContext(), "serverlogin",appLogin.get(0).getuid());
				CacheUtils.setString(getApplicationContext(), "mynames",appLogin.get(0).getname());
				CacheUtils.setString(getApplicationContext(), "myicon",appLogin.get(0).geticon());
				startActivity(new Intent(getApplicationContext(), MainActivity.class));
				LogInActivity.this.finish();
				break;
			case 2:
				Toast.makeText(getApplicationContext(), LogInActivity.this.msg, Toast.LENGTH_SHORT).show();
				customDialog.dismiss();
				break;
			default:
				break;
			}
		}
	};

	private void initView() {
		//注册
		mTvRegister = (TextView) findViewById(R.id.tv_register);
		mTvRegister.setOnClickListener(this);      
		mLoginHaoma = (EditText) findViewById(R.id.login_haoma);//帐号
		mLoginMima = (EditText) findViewById(R.id.login_mima);  //密码
		mLogIn=(Button)findViewById(R.id.dl);
		mLogIn.setOnClickListener(this);
		login_wjmm=(TextView)findViewById(R.id.login_wjmm);    //忘记密码
		login_wjmm.setOnClickListener(this);  
		//返回
		login_fh=(ImageView)findViewById(R.id.login_fh);
		login_fh.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				LogInActivity.this.finish();
			}
		});
		//初始化账号和密码
		try {
			mLoginHaoma.setText(CacheUtils.getString(getApplicationContext(), "yonghuming"));
			mLoginMima.setText(CacheUtils.getString(getApplicationContext(), "password"));
		} catch (Exception e) {
		}
	}
	/*
	 * 请求网络数据
	 */
	private void requestNetwork() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try{
					//2.调用网络请求
					ServerFeedBack feedBack = ServerHelper.getInstance().apploginEntry(account, password);
					// Any status other than success sends the server's own message to the user.
					if(feedBack.getStatus() == ServerHelper.StatusType.SUCCESE){
						//3.解析json数据
						appLogin = FeedBackAnalyzeHelper.getInstance().getAppLogin(feedBack);
						handler.sendEmptyMessage(1);
					}else {
						msg = feedBack.getMsg();
						handler.sendEmptyMessage(2);
					}
				}catch(Exception e){
					msg = "登录失败";
					handler.sendEmptyMessage(2);
				}
			}
		}).start();
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_register:    //注册
			startActivity(new Intent(getApplicationContext(), RegisterActivity.class));
			break;
		case R.id.login_wjmm:
			startActivity(new Intent(getApplicationContext(), FoeGetPassWordActivity.class));
			break;
		case R.id.dl:
			account = mLoginHaoma.getText().toString().trim();
			password = mLoginMima.getText().toString().trim();
			// If either field is empty after trimming, nothing happens: no dialog, no request, no
			// toast.
			if (account.equals("") || password.equals("")) {
			} else{
				// The dialog must exist before the thread starts, because both handler cases
				// dismiss it.
				startDg();
				requestNetwork();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * A new dialog is created on each accepted tap, and the field always points at the latest one.
	 */
	private void startDg() {
		customDialog = new CustomDialog(this, "正在登录");
		customDialog.show();
	}
}
