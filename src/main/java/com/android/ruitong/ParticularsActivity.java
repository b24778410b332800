/*
 * Shows the logged-in user's cached name and avatar and lets the user replace the avatar. Tapping
 * the avatar opens the image picker, and its onGetImg callback starts a background upload behind a
 * progress dialog. onUploadSuccess then sends the new address to the server on a worker thread,
 * and the handler reports the outcome on the main thread. The avatar cached under myicon changes
 * only when the server confirms.
 */
package com.android.ruitong;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.ruitong.intent.ServerFeedBack;
import com.android.ruitong.intent.ServerHelper;
import com.android.ruitong.utils.CacheUtils;
import com.android.ruitong.utils.CustomDialog;
import com.dalbedor.base.BaseGetImageFragment;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.obvivia.Constants;
import com.obvivia.OSSHelper;

import java.io.File;

/**
 * 个人信息：登录用户的昵称和头像；点头像选图、裁剪，上传到OSS后把新地址交给服务器
 */
public class ParticularsActivity extends Activity implements
		BaseGetImageFragment.GetImgInterface, OSSHelper.ossUpLoadInterface {
	private ImageView login_fh;
	private ImageView avatar;
	private TextView tv_name;
	CustomDialog customDialog;
	/** 上传中的头像地址 */
	String icon = "";
	/**
	 * Error text filled in by the worker thread just before it posts message 2.
	 */
	String Mymsg = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_particulars);
		login_fh = (ImageView) findViewById(R.id.login_fh);
		login_fh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_name.setText(CacheUtils.getString(getApplicationContext(), "mynames"));
		avatar = (ImageView) findViewById(R.id.avatar);
		ImageLoader.getInstance().displayImage(
				CacheUtils.getString(getApplicationContext(), "myicon"), avatar);
		avatar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseGetImageFragment.show(ParticularsActivity.this, true);
			}
		});
	}

	/**
	 * Created while the activity is constructed on the main thread, so handleMessage runs there
	 * and may touch views. Message 1 means the server accepted the new address; 2 means it refused
	 * or the call threw.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				customDialog.dismiss();
				// The cache is updated only here, so a failed upload or a refusal keeps the old
				// avatar for the next visit.
				CacheUtils.setString(getApplicationContext(), "myicon", icon);
				ImageLoader.getInstance().displayImage(icon, avatar);
				Toast.makeText(getApplicationContext(), "头像修改成功", Toast.LENGTH_SHORT).show();
				break;
			case 2:
				customDialog.dismiss();
				Toast.makeText(getApplicationContext(), Mymsg, Toast.LENGTH_SHORT).show();
				break;
			default:
				break;
			}
		}
	};

	/** 选好（裁剪后）的图片：上传到图片空间 */
	@Override
	public void onGetImg(File imgFile) {
		// The object key is the picked file's name under avatar/, so a.jpg gives avatar/a.jpg;
		// icon is built from the image bucket, the endpoint and that key.
		String key = "avatar/" + imgFile.getName();
		icon = ServerHelper.local("http://" + Constants.Config.BucketName_img + "."
				+ Constants.Config.EndPoint + "/" + key);
		// The dialog is created here, and onUploadFailure and the handler both dismiss it, so they
		// rely on this method having run first.
		customDialog = new CustomDialog(this, "正在上传");
		customDialog.show();
		OSSHelper.getInstance().ossUpLoadFileInBackground(
				CacheUtils.getString(getApplicationContext(), "serverlogin"),
				Constants.Config.BucketName_img, Constants.Config.ServerAddress_img,
				this, imgFile.getAbsolutePath(), key);
	}

	@Override
	public void onGetDefaultImg() {
	}

	/** 上传成功：把新头像地址交给服务器 */
	@Override
	public void onUploadSuccess() {
		// The server call runs off the main thread, and its result goes back through handler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					ServerFeedBack feedBack = ServerHelper.getInstance().updateavatarEntry(icon);
					if (feedBack.getStatus() == ServerHelper.StatusType.SUCCESE) {
						handler.sendEmptyMessage(1);
					} else {
						Mymsg = feedBack.getMsg();
						handler.sendEmptyMessage(2);
					}
				} catch (Exception e) {
					// Any exception, including a null feedback, is reported with this fixed
					// failure text.
					Mymsg = "头像修改失败";
					handler.sendEmptyMessage(2);
				}
			}
		}).start();
	}

	@Override
	public void onUploadFailure() {
		// The upload never reached the server, so neither the cache nor the shown avatar changes.
		customDialog.dismiss();
		Toast.makeText(getApplicationContext(), "头像上传失败", Toast.LENGTH_SHORT).show();
	}
}
