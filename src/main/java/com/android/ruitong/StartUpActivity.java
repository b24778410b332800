/*
 * Shows a startup image fetched from the server, then sends the user to the main screen or the
 * guide screen. onCreate sets the layout and starts a worker thread that asks the server for
 * startup entries and posts message 0 or 1 to a Handler. Message 0 shows the first entry's icon
 * and schedules message 1 four seconds later. Message 1 reads a cached flag, starts the next
 * activity and finishes this one.
 */
package com.android.ruitong;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.android.ruitong.intent.FeedBackAnalyzeHelper;
import com.android.ruitong.intent.ServerFeedBack;
import com.android.ruitong.intent.ServerHelper;
import com.android.ruitong.javaBean.StartUp;
import com.android.ruitong.utils.CacheUtils;
import com.izy.Yj;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class StartUpActivity extends Activity {

	private ImageView mStartImage;
    /**
     * Cache key read in message 1; a stored true skips the guide.
     */
    public static final String IS_START_MAIN = "is_start_main";
    /**
     * The worker thread assigns this before posting message 0, which is only sent for a non-empty
     * list, so get(0) in the handler has an entry.
     */
    List<StartUp>  startUp=new ArrayList<>();
    DisplayImageOptions options = new DisplayImageOptions.Builder()  
    .cacheInMemory(true)  
    .cacheOnDisk(true)  
    .bitmapConfig(Bitmap.Config.RGB_565) 
    .build();  
    @Override
    protected void onCreate(Bundle savedInstanceState) {	//加载所需UI界面
		super.onCreate(savedInstanceState);
		Yj.a(this); 
		setContentView(R.layout.activity_start_up);
		mStartImage = (ImageView) findViewById(R.id.start_image);
		requestNetwork();//请求服务器
	}
   private void requestNetwork(){
		// The server call runs off the main thread; views are touched only in the Handler.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
				 	Log.e("LANYA", "...............");
					ServerFeedBack feedBack = ServerHelper
							.getInstance().startupEntry();
					// Only status 1 with an entry counts as success. Any other status, an empty
					// list, or any exception, skips the image and goes straight to message 1.
					if (feedBack.getStatus()==ServerHelper.StatusType.SUCCESE) {
						startUp=
								FeedBackAnalyzeHelper
								.getInstance().getStartUp(feedBack);
						handler.sendEmptyMessage(startUp.isEmpty() ? 1 : 0);
					} else {
						handler.sendEmptyMessage(1);

					}
				} catch (Exception e) {
					handler.sendEmptyMessage(1);
				}
			}
		}).start();
	}
    /**
     * Built on the main thread during construction, so the no-argument constructor binds it to the
     * main Looper and messages from the worker thread run on the UI thread.
     */
    private Handler handler = new Handler() {//处理各种消息
		@Override
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 0:
				ImageLoader.getInstance().displayImage(startUp.get(0).getIcon(), mStartImage, options);
				// The image stays about four seconds, counting the time it takes to load.
				handler.sendEmptyMessageDelayed(1, 4000);//消息延迟4秒
				break;

			case 1:
				boolean isStartMain = CacheUtils.getBoolean(StartUpActivity.this,
						IS_START_MAIN);// 是否做过一次性的首页展示, 默认没有做过
				if (isStartMain) {// 直接进入主页面
					startActivity(new Intent(getApplicationContext(),
							MainActivity.class));
				} else {// 进入新手引导页
					startActivity(new Intent(getApplicationContext(),
							GuideActivity.class));
				}

				// Finishing removes this screen from the back stack, so Back from the next screen
				// does not return here.
				finish();
				break;
			default:
				break;
			}
		};
	};
}
