/*
 * Plays a list of on-demand videos handed over in the launching Intent's "data" bundle, in a video
 * view that is chosen by play mode and flags. onCreate must call initData before initView, because
 * initView indexes playData with index and switches on mPlayMode. The shared state is index into
 * playData together with mBundle, which is rewritten and passed back to the player whenever
 * another item is loaded. Player events reach handlePlayerEvent: event 208 starts the one-second
 * progress loop, and event 202 picks the next item by the loop mode. The main-thread handler also
 * runs the 4-second auto-hide of the control bar, the favorite result from a background thread and
 * item picks from the list popup, while touch drags at the screen edges change volume or
 * brightness.
 */
package com.android.ruitong.vidio;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.android.ruitong.MyApplication;
import com.android.ruitong.R;
import com.android.ruitong.intent.ServerFeedBack;
import com.android.ruitong.intent.ServerHelper;
import com.android.ruitong.javaBean.Hotdata2;
import com.android.ruitong.musicplayer.MusicPlayerActivity;
import com.android.ruitong.musicplayers.MusicPlayService;
import com.android.ruitong.utils.Constant;
import com.android.ruitong.utils.Utils;
import com.android.ruitong.utils.VideoLayoutParams;
import com.lecloud.sdk.videoview.IMediaDataVideoView;
import com.lecloud.sdk.videoview.VideoViewListener;
import com.lecloud.sdk.videoview.base.BaseMediaDataVideoView;
import com.lecloud.sdk.videoview.vod.VodVideoView;
import com.lecloud.skin.videoview.pano.vod.PanoVodVideoView;
import com.lecloud.skin.videoview.pano.vod.UIPanoVodVideoView;
import com.lecloud.skin.videoview.vod.UIVodVideoView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * 播放器页面
 *
 */
public class PlayActivity extends Activity implements View.OnClickListener {
	/**
	 * Key of the Bundle extra the launching Intent must carry; initData reads "path", "playMode",
	 * "mData" and "index" from it.
	 */
	public static final String DATA = "data";

	/**
	 * Created once in initView from mPlayMode, hasSkin and pano; every later item change reuses it
	 * through resetPlayer and setDataSource.
	 */
	private IMediaDataVideoView videoView;

	/**
	 * The Intent's data bundle, reused as the player's data source: each item change overwrites
	 * its "uuid", "vuid" and "pu" keys before handing it back to setDataSource.
	 */
	private Bundle mBundle;
	private String mPlayUrl;
	private boolean mHasSkin;
	private boolean mPano;

	private MusicPlayService mService;

	private ImageView iv_vod_fanhui;
	private ImageView tv_shark;
	private ImageView btn_pre,btn_next;
	private ImageView btn_start_play;
	private ImageView iv_collect;
	private ImageView tv_list;
	private ImageView iv_circulateplay;
	private TextView full_play_time, full_play_alltime;
	private RelativeLayout media_controller;
	private SeekBar seekbar_video;
	private Utils util;
	private TextView tv_bj_name;
	private ImageView cartoon;
	private AnimationDrawable anim;
	private GestureDetector detector;
	/**
	 * Hides the control bar; it is posted 4000 ms after taps, drags and seeks and removed on
	 * touch-down, so the bar disappears 4 s after the last interaction.
	 */
	private static final int HIDE_MEDIACONTROLLER = 3;

	private int screenWidth;
	private int screenHeight;
	private AudioManager am;
	private int maxVolume;
	private static final int PROGRESS = 1;// 进度条
	private static final int REFRESH = 4;// 播放列表中选中的视频
	protected static final int STOPCARTOON = 2;//隐藏卡通
	/**
	 * VOLUME and BRIGHTNESS are sent during drags, but the handler has no case for them, so they
	 * reach its default branch.
	 */
	private static final int VOLUME = 7;//声音调节
	private static final int BRIGHTNESS = 6;//亮度调节
	private static final int PROGRESSLOCK = 8;
	protected static final int ISFAVORITE = 9;

	Button tv_quting;

	// 按下时的坐标
	float mOldX, mOldY;
	// 媒体声音
	private int mVol;
	// 按下时的屏幕亮度
	private int mBrightness;

	private boolean isPlay = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		getWindow().setFormat(PixelFormat.TRANSLUCENT);
		// 保持屏幕常亮
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video_play);

		/**
		 * 获得服务
		 */
		MyApplication.init(getApplicationContext());
		// On a new activity mService is still null, so this branch fetches the application's
		// shared music service and pauses it so its audio stops while the video plays.
		if (mService == null) {
			mService = MyApplication.getmService();
			mService.pausePlays();
		} else {
			mService.pausePlays();
		}
		util = new Utils();

		// Must run first: the "hasSkin" and "pano" reads below and initView all rely on the bundle
		// and list it loads.
		initData();
		mHasSkin = getIntent().getBundleExtra("data").getBoolean("hasSkin");
		mPano = getIntent().getBundleExtra("data").getBoolean("pano");

		iv_vod_fanhui = (ImageView) findViewById(R.id.iv_vod_fanhui);
		iv_vod_fanhui.setOnClickListener(this);

		tv_bj_name = (TextView) findViewById(R.id.tv_bj_name);
		random=new Random();
		initView();
	}
	/**
	 * Used only by shuffle mode in playNextByLoopMode.
	 */
	Random random=new Random();
	/**
	 * Loads list position pos: resets the player, points "vuid" at the first video entry of that
	 * item, hands mBundle to the player, then moves index and the title to pos. Called for REFRESH
	 * messages; it does nothing while videoView is null, and pos must be a valid index whose item
	 * has at least one video entry.
	 */
	protected void playAt(int pos) {
		if (videoView != null) {
			videoView.resetPlayer();
			// 点播视频的点播id必须放在bundle的uuid中
			// 点播视频的vuid必须放在bundle的vuid中
			// 点播的pu固定为7e3a46618f
			mBundle.putString("uuid", "YOUR_LECLOUD_UUID");//播放的节目id
			mBundle.putString("vuid", playData.get(pos).getVideo().get(0).getvideo_unique());//视频id
			mBundle.putString("pu", "7e3a46618f");
			videoView.setDataSource(mBundle);
			index=pos;
			tv_bj_name.setText(playData.get(index).gettitle());
		}
	}

	private void onConfigurationChanged() {
	}

	/**
	 * 10000 selects one of the on-demand views in initView; any other value, including the -1 used
	 * when the key is absent, selects the base view.
	 */
	private int mPlayMode;
	/**
	 * Replaced in initView's predecessor initData by the "mData" list; index marks the current
	 * item, and every control reads or writes through it.
	 */
	List<Hotdata2> playData = new ArrayList<Hotdata2>();
	private int index = 0;
	/**
	 * Reads the launch parameters. A non-empty "path" later makes initView play that URL instead
	 * of the bundle, and "index" reads as 0 when absent.
	 */
	private void initData() {
		Intent intent = getIntent();
		if (intent != null) {
			mBundle = intent.getBundleExtra(DATA);
			if (mBundle == null) {
				Toast.makeText(this, "no data", Toast.LENGTH_LONG).show();
				return;
			}
			mPlayUrl = mBundle.getString("path");
			mPlayMode = mBundle.getInt("playMode", -1);
		}
		playData = (List<Hotdata2>) mBundle.getSerializable("mData");
		index=mBundle.getInt("index");
		Log.e("shoucang", "=========================="+index);
	}
	/**
	 * Loop mode read by playNextByLoopMode: "LB" advances one item, "DQ" replays the current one
	 * and "SJ" jumps to a random one; it starts at "LB".
	 */
	private String XUNHUAN = "LB";
	/**
	 * Captures screen size and maximum music volume for the drag gestures, wires every control,
	 * and starts the loading animation, which event 208 stops. It then builds the video view,
	 * attaches it to the container and gives it its first data source.
	 */
	private void initView() {
		WindowManager wm = (WindowManager) getSystemService(this.WINDOW_SERVICE);
		screenWidth = wm.getDefaultDisplay().getWidth();
		screenHeight = wm.getDefaultDisplay().getHeight();
		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

		media_controller = (RelativeLayout) findViewById(R.id.media_controller);
		btn_start_play = (ImageView) findViewById(R.id.btn_start_play);
		btn_start_play.setOnClickListener(this);
		cartoon = (ImageView) findViewById(R.id.progssss);
		anim = (AnimationDrawable) cartoon.getBackground();
		anim.start();
		seekbar_video = (SeekBar) findViewById(R.id.seekbar_video);

		full_play_alltime = (TextView) findViewById(R.id.full_play_alltime);
		full_play_time = (TextView) findViewById(R.id.full_play_time);
		tv_quting = (Button) findViewById(R.id.tv_quting);
		tv_quting.setOnClickListener(this);
		btn_next = (ImageView) findViewById(R.id.btn_next);
		btn_pre = (ImageView) findViewById(R.id.btn_pre);
		btn_next.setOnClickListener(this);
		btn_pre.setOnClickListener(this);

		tv_shark = (ImageView) findViewById(R.id.tv_shark);
		tv_shark.setOnClickListener(this);
		tv_list = (ImageView) findViewById(R.id.tv_list);
		tv_list.setOnClickListener(this);
		iv_collect = (ImageView) findViewById(R.id.iv_collect);
		iv_collect.setOnClickListener(this);
		iv_circulateplay = (ImageView) findViewById(R.id.iv_circulateplay);
		iv_circulateplay.setOnClickListener(this);
		// 根据收藏状态设置相应的图标
		Log.e("PlayActivity", "isSC"+playData.get(index).getfavorite().toString());
		// A favorite value of "1" shows the filled icon; any other value keeps the icon the layout
		// sets.
		if(playData.get(index).getfavorite().equals("1")){
			iv_collect.setImageResource(R.drawable.video_collect2);
		}

		// For mode 10000, hasSkin picks the skinned views and pano the panoramic ones, giving four
		// possible view types.
		switch (mPlayMode) {
		case 10000:
			if (mHasSkin) {
				videoView = mPano ? new UIPanoVodVideoView(this)
						: new UIVodVideoView(PlayActivity.this);
			} else {
				videoView = mPano ? new PanoVodVideoView(PlayActivity.this)
						: new VodVideoView(PlayActivity.this);
			}
			break;
		default:
			videoView = new BaseMediaDataVideoView(PlayActivity.this);
			break;
		}

		videoView.setVideoViewListener(mVideoViewListener);
		RelativeLayout videoContainer = (RelativeLayout) findViewById(R.id.videoContainer);
		// The container size is computed for a 16 by 9 frame on this activity.
		videoContainer.addView((View) videoView,
				VideoLayoutParams.computeContainerSize(PlayActivity.this, 16, 9));
		// This button loads one fixed video id, independent of playData, and leaves index and the
		// title unchanged.
		Button next = (Button) findViewById(R.id.next);
		next.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (videoView != null) {
					videoView.resetPlayer();
					// 点播视频的点播id必须放在bundle的uuid中
					// 点播视频的vuid必须放在bundle的vuid中
					// 点播的pu固定为7e3a46618f
					mBundle.putString("uuid", "YOUR_LECLOUD_DEMO_UUID");
					mBundle.putString("vuid", "49bf3407cb");
					mBundle.putString("pu", "7e3a46618f");
					videoView.setDataSource(mBundle);
				}
			}
		});
		// A direct path takes priority; otherwise the bundle plays with whatever ids it arrived
		// with.
		if (!TextUtils.isEmpty(mPlayUrl)) {
			videoView.setDataSource(mPlayUrl);
		} else {
			videoView.setDataSource(mBundle);
		}

		// 单击切换控制栏的显示和隐藏
		detector = new GestureDetector(this,
				new GestureDetector.SimpleOnGestureListener() {

					@Override
					public void onLongPress(MotionEvent e) {
						super.onLongPress(e);
					}

					@Override
					public boolean onDoubleTap(MotionEvent e) {

						return super.onDoubleTap(e);
					}

					@Override
					public boolean onSingleTapConfirmed(MotionEvent e) {
						if (isHideMediaController) {
							Log.e("MVD", "显示");
							showMediaController();
							// 发送消息隐藏
							handler.sendEmptyMessageDelayed(
									HIDE_MEDIACONTROLLER, 4000);
						} else {
							Log.e("MVD", "隐藏");
							hideMediaController();
							handler.removeMessages(HIDE_MEDIACONTROLLER);
						}

						return super.onSingleTapConfirmed(e);
					}

				});

		long currentPosition = videoView.getCurrentPosition();
		seekbar_video.setOnSeekBarChangeListener(new MyOnSeekBarChangeListener());

		try {
			tv_bj_name.setText(playData.get(index).gettitle());
		} catch (Exception e) {

		}

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every event reaches the detector first for the tap toggle; the switch below handles
		// drags independently.
		detector.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Each drag is measured from these press-time values, so moving the finger back
			// restores the starting volume or brightness. Start Y is in screen coordinates, start
			// X in view coordinates, and X alone decides the zone for the whole drag.
			startY = event.getRawY();
			mOldX = event.getX();
			mOldY = event.getY();
			touchRange = Math.min(screenHeight, screenWidth);
			// 媒体声音
			mVol = am.getStreamVolume(AudioManager.STREAM_MUSIC);
			mBrightness = getScreenBrightness();
			handler.removeMessages(HIDE_MEDIACONTROLLER);
			break;
		case MotionEvent.ACTION_MOVE:
			Display disp = getWindowManager().getDefaultDisplay();
			int windowWidth = disp.getWidth();
			int windowHeight = disp.getHeight();
			// Zones: the right fifth changes volume and the left fifth brightness. In a 1080-wide
			// window that means x above 864 and x below 216; the middle only reschedules the hide.
			if (mOldX > windowWidth * 4.0 / 5) {// 右边
				// 滑动处理
				float endY = event.getRawY();
				float distanceY = startY - endY;
				// ＃顺势向上滑＃将成员属性mVol增加
				// ＃逆势向下滑＃将成员属性mVol减小
				float delta = (distanceY / touchRange) * maxVolume;
				int voice = (int) Math.min(Math.max(mVol + delta, 0), maxVolume);
				if (delta != 0) {
					Log.e("TAG", "音量大小" + voice);
					handler.sendEmptyMessage(VOLUME);
					updateVolume(voice);
				}
				handler.sendEmptyMessageDelayed(HIDE_MEDIACONTROLLER, 4000);
			} else if (mOldX < windowWidth / 5.0) {// 左边
				// 滑动调节亮度
				float endY = event.getRawY();
				float distanceY = startY - endY;
				// Same scale as volume, but over 0..255. A 540 px swipe on a 1080 side adds 127.5
				// to the brightness at the finger's press, and the result is clamped to 0..255.
				float delta = (distanceY / touchRange) * 255;
				int screenBrightness = mBrightness;
				int alpha = (int) Math.min(Math.max(screenBrightness + delta, 0),
						255);
				if (delta != 0) {
					saveScreenBrightness(alpha);
					handler.sendEmptyMessage(BRIGHTNESS);
				}
			} else {
				handler.sendEmptyMessageDelayed(HIDE_MEDIACONTROLLER, 4000);
			}
			break;
		case MotionEvent.ACTION_UP:
			// ACTION_UP falls through into default, which only breaks.
			handler.sendEmptyMessageDelayed(HIDE_MEDIACONTROLLER, 4000);
		default:
			break;
		}
		return super.onTouchEvent(event);
	}

	/**
	 * The shorter screen side at press time, so a swipe across that full length spans the whole
	 * volume or brightness range.
	 */
	private float touchRange;
	private float startY = 0;
	/**
	 * Sets the music stream with no flags, so no system volume panel appears. The logged
	 * percentage divides by a fixed 15: voice 6 logs 40.
	 */
	public void updateVolume(int voice) {
		am.setStreamVolume(AudioManager.STREAM_MUSIC, voice, 0);
		double exactPercent=(((double) voice / 15) * 100);
        int percent=(int)exactPercent;
        Log.e("MVOL", "%"+percent);
	}
	/**
	 * 获得屏幕亮度
	 *
	 * @return
	 */
	private int getScreenBrightness() {
		// Returned as-is if reading the system setting throws, so a failed read counts as full
		// brightness.
		int brightness = 255;
		try {
			brightness = Settings.System.getInt(getContentResolver(),
					"screen_brightness");
		} catch (Exception e) {
		}
		return brightness;
	}

	/**
	 * 保存并应用屏幕亮度
	 *
	 * @param alpha
	 */
	private void saveScreenBrightness(int alpha) {
		try {
			Settings.System.putInt(getContentResolver(), "screen_brightness",
					alpha);
			setScreenBrightness(alpha);
			double exactPercent=(((double) alpha / 255.0) * 100);
	        int percent=(int)exactPercent;
	        Log.e("MVOL", "初始值"+alpha+"    百分比%"+percent);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * 设置当前窗口的亮度
	 *
	 * @param brightness
	 */
	private void setScreenBrightness(int brightness) {
		// Overrides brightness for this window only, mapping 0..255 onto 0..1; for example 128
		// becomes about 0.502.
		Window mWindow = getWindow();
		WindowManager.LayoutParams mLayoutParams = mWindow.getAttributes();
		mLayoutParams.screenBrightness = brightness / 255f;
		mWindow.setAttributes(mLayoutParams);
	}

	/**
	 * This and the next two callbacks forward the activity's lifecycle to the video view so
	 * playback follows it.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (videoView != null) {
			videoView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (videoView != null) {
			videoView.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (videoView != null) {
			videoView.onDestroy();
		}
	}
	/**
	 * Read by the tap toggle; false until hideMediaController first runs.
	 */
	private boolean isHideMediaController = false;

	/**
	 * Created on the main thread, so every message, including ISFAVORITE posted from the request
	 * thread, is handled there and may touch views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case HIDE_MEDIACONTROLLER:
				hideMediaController();
				break;
			// The flag is also written back into the list item, so the list handed to the music
			// player or popup carries the new state.
			case ISFAVORITE:
				if (isFavorite) {
					iv_collect.setImageResource(R.drawable.video_collect2);
					playData.get(index).setfavorite("1");
				} else {
					iv_collect.setImageResource(R.drawable.video_collect);
					playData.get(index).setfavorite("0");
				}
				break;

			// Runs only while playing. It sets the seek bar range to the duration in ms and shows
			// both times, then reposts itself after 1000 ms; removeMessages keeps a single pending
			// tick. Once playback stops the loop ends, and event 208 or the play button must send
			// PROGRESS again.
			case PROGRESS:
				if (videoView.isPlaying()) {
					long totalTime = videoView.getDuration();
					seekbar_video.setMax((int) totalTime);
					long currentPosition = videoView.getCurrentPosition();
					seekbar_video.setProgress((int) currentPosition);

					full_play_time.setText(util
							.stringForTime((int) currentPosition));
					full_play_alltime.setText(util
							.stringForTime((int) totalTime));

					// 发送一个延迟1s的消息
					if (videoView.isPlaying()) {
						handler.removeMessages(PROGRESS);
						handler.sendEmptyMessageDelayed(PROGRESS, 1000);
					} else {
						handler.removeMessages(PROGRESS);
					}
				}
				break;
			// arg1 carries the list position to play.
			case REFRESH:
				// 移除消息
				handler.removeMessages(REFRESH);
				playAt(msg.arg1);

				break;
			default:
				break;
			}
		};
	};

	private void hideMediaController() {
		media_controller.setVisibility(View.GONE);
		isHideMediaController = true;
	}

	private void showMediaController() {
		media_controller.setVisibility(View.VISIBLE);
		isHideMediaController = false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (videoView != null) {
			videoView.onConfigurationChanged(newConfig);
		}
	}

	/**
	 * The bar's range is the duration in ms, so progress is a position to seek to. Only fromUser
	 * changes seek, so the handler's own setProgress calls do not seek back.
	 */
	class MyOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

		/**
		 * 当进度发生变化的时候回调这个方法
		 */
		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
									  boolean fromUser) {
			if (fromUser) {
				videoView.seekTo(progress);
			}
		}

		/***
		 * 当手指触碰的时候回调这个方法
		 */
		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
			// Keeps the bar visible while the thumb is dragged; releasing it reschedules the hide.
			handler.removeMessages(HIDE_MEDIACONTROLLER);
		}

		/***
		 * 当手指离开的时候回调这个方法
		 */
		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			handler.sendEmptyMessageDelayed(HIDE_MEDIACONTROLLER, 4000);
		}
	}

	/**
	 * listener to receive player state/event/info
	 */
	VideoViewListener mVideoViewListener = new VideoViewListener() {

		@Override
		public void onStateResult(int event, Bundle bundle) {
			// Each state event goes to all three handlers in this order; the info and live
			// handlers are empty.
			handleVideoInfoEvent(event, bundle);
			handlePlayerEvent(event, bundle);
			handleLiveEvent(event, bundle);
		}

		@Override
		public String onGetVideoRateList(LinkedHashMap<String, String> rateList) {
			for (Map.Entry<String, String> rates : rateList.entrySet()) {
				if (rates.getValue().equals("高清")) {
					return rates.getKey();
				}
			}
			return "";
		}

	};

	/**
	 * Known codes: 202 is the end of playback, 201 carries "bufferpercent", 207 and 206 are only
	 * logged, and 208 starts playback.
	 */
	private void handlePlayerEvent(int event, Bundle bundle) {
		int bufferPercent;
		switch (event) {

		// 播放结束
			case 202:// 按循环模式继续播放
				playNextByLoopMode();

				break;

			case 201:
				bufferPercent = bundle.getInt("bufferpercent");
				Log.e("PlayActivity", "开始加载"+bufferPercent);
				break;

			case 207:
				Log.e("PlayActivity", "开始缓冲");
				break;

			case 208://开始播放
				if (videoView != null) {
					videoView.onStart();
					//隐藏卡通
					anim.stop();
					cartoon.setVisibility(View.GONE);
					handler.sendEmptyMessage(PROGRESS);
				}
				// 没有break，继续执行下一分支
			case 206:
				Log.e("PlayActivity", "缓冲");
				break;

			default:
				break;
		}
	}

	private void handleLiveEvent(int event, Bundle bundle) {
	}

	private void handleVideoInfoEvent(int event, Bundle bundle) {
	}
	@Override
	public void onClick(View v) {
		// Only the next-button case uses size.
		int size;
		switch (v.getId()) {
			case R.id.iv_circulateplay:
				// Each tap cycles the mode LB → DQ → SJ → LB and updates the icon and toast to
				// match. playNextByLoopMode() reads this value when a video ends.
				if(XUNHUAN.equals("LB")){
					iv_circulateplay.setImageResource(R.drawable.danquxunhuan);
					Toast.makeText(getApplicationContext(), "单曲循环", Toast.LENGTH_SHORT).show();
					XUNHUAN="DQ";
				}else if(XUNHUAN.equals("DQ")){
					iv_circulateplay.setImageResource(R.drawable.sijibofang);
					Toast.makeText(getApplicationContext(), "随机播放", Toast.LENGTH_SHORT).show();
					XUNHUAN="SJ";
				}else if(XUNHUAN.equals("SJ")){
					iv_circulateplay.setImageResource(R.drawable.liebiaoxunhuan);
					Toast.makeText(getApplicationContext(), "列表循环", Toast.LENGTH_SHORT).show();
					XUNHUAN="LB";
				}
				break;
			case R.id.iv_vod_fanhui:
				finish();
				break;
			case R.id.tv_quting:
				// An item whose trimmed audio is empty has no audio. Otherwise the service gets
				// the list and index and starts that audio, the music player opens with the same
				// list and index, and this activity finishes.
				if(playData.get(index).getaudio().trim().toString().equals("")){
					Toast.makeText(getApplicationContext(), "无音频", Toast.LENGTH_SHORT).show();
				}else {
					Constant.playData = playData;
					Intent it = new Intent();
					if(mService==null){
						mService=MyApplication.getmService();
					}
					mService.setCurrentListItme(index);
					mService.setSongs(playData);
					mService.playMusic(playData.get(index).getaudio());;
					//获取歌单列表传过去时用bundle传递
					it.setClass(this, MusicPlayerActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("VDurl",playData.get(index).getaudio());
					bundle.putInt("index",index);
					bundle.putSerializable("mData", (Serializable) playData);
					it.putExtras(bundle);
					startActivity(it);
					finish();

				}

				break;
			case R.id.btn_start_play:
					// Resuming sends PROGRESS because the progress loop stops by itself once
					// playback is not running.
					if (videoView.isPlaying()) {
						videoView.onPause();
						btn_start_play.setImageResource(R.drawable.video_paly);
					} else {
						videoView.onStart();
						btn_start_play.setImageResource(R.drawable.video_pasue);
						handler.sendEmptyMessage(PROGRESS);
					}
				Log.e("PlayActivity", "播放or暂停");
				break;
			case R.id.btn_pre:
				// Stops at the first item without wrapping; unlike next, it leaves the play button
				// icon unchanged.
				if (index >= 1) {
					index--;
					if (videoView != null) {
						videoView.resetPlayer();
						// 点播视频的点播id必须放在bundle的uuid中
						// 点播视频的vuid必须放在bundle的vuid中
						// 点播的pu固定为7e3a46618f
						mBundle.putString("uuid", "YOUR_LECLOUD_UUID");//播放的节目id
						mBundle.putString("vuid", playData.get(index).getVideo().get(0).getvideo_unique());//视频id
						mBundle.putString("pu", "7e3a46618f");
						videoView.setDataSource(mBundle);
						try {
							tv_bj_name.setText(playData.get(index).gettitle());
						} catch (Exception e) {

						}

					}
				}
				break;

			case R.id.btn_next:
				 size = playData.size();
				// Stops at the last item without wrapping, and shows the pause icon because the
				// new item starts playing.
				if (index < size - 1) {
					index++;
					if (videoView != null) {
						videoView.resetPlayer();
						// 点播视频的点播id必须放在bundle的uuid中
						// 点播视频的vuid必须放在bundle的vuid中
						// 点播的pu固定为7e3a46618f
						mBundle.putString("uuid", "YOUR_LECLOUD_UUID");//播放的节目id
						mBundle.putString("vuid", playData.get(index).getVideo().get(0).getvideo_unique());//视频id
						mBundle.putString("pu", "7e3a46618f");
						videoView.setDataSource(mBundle);
						btn_start_play.setImageResource(R.drawable.video_pasue);
						try {
							tv_bj_name.setText(playData.get(index).gettitle());
						} catch (Exception e) {

						}
					}
				}
				break;
			case R.id.iv_collect:
				// Needs the global login flag; the request runs on a background thread, and the
				// icon changes only when its result arrives as ISFAVORITE.
				if (Constant.ISLOGIN) {
					//进行收藏操作
					requestNetwork();
				} else {
					Toast.makeText(getApplicationContext(), "请先登录", Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.tv_shark:
				showShare();
				break;
			case R.id.tv_list:
				// The popup receives the list and this handler, whose REFRESH case plays the
				// position in arg1.
				if (playData.size() > 0) {
					menuWindow = new MySelectPicPopupWindow(this, itemsOnClick, playData,handler);
					menuWindow.showAtLocation(
							View.inflate(getApplicationContext(),
									R.layout.activity_left, null), Gravity.RIGHT
									| Gravity.TOP, 0, 0);
				}
				break;


		}
	}
	private MySelectPicPopupWindow menuWindow;
	/**
	 * Closes the list popup on any item click.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// 如果按钮响应了就要让他消失
			menuWindow.dismiss();
		}

	};

	/**
	 * Set on the request thread just before ISFAVORITE is posted; the handler reads it to choose
	 * the icon and the stored flag.
	 */
	private boolean isFavorite = true;

	private void requestNetwork() {
		// Network work runs off the main thread. A successful reply whose message is "收藏成功" (added
		// to favorites) counts as favorited, and any other success message as removed. Other
		// statuses and exceptions are dropped, leaving the icon unchanged.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					ServerFeedBack feedBack = ServerHelper.getInstance().favoriteEntry(playData.get(index).getid());
					Log.e("shoucang", "ssssss"+index);
					Log.e("shoucang", "idididi"+playData.get(index).getid());
					if (feedBack.getStatus() == ServerHelper.StatusType.SUCCESE) {
						isFavorite = feedBack.getMsg().toString().equals("收藏成功");
						handler.sendEmptyMessage(ISFAVORITE);
					}
				} catch (Exception e) {
				}
			}
		}).start();
	}

	private void showShare() {
		// Shares the current item: its title, an id-based link used as title, content and site
		// URL, and its icon; silent mode is on and SSO authorization is off.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.setSilent(true);
		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// 标题
		oks.setTitle(playData.get(index).gettitle());
		// 标题的网络链接
		oks.setTitleUrl("http://share.example/index.php/Home/App/share?id="+playData.get(index).getid());
		// 分享文本
		oks.setText("小豆丁儿歌以朗朗上口的经典儿歌曲目为载体，配上生动活泼的动画效果，研发出独具亲子互动特色儿歌。让孩子喜欢听、愿意唱、敢于跳，培养孩子的视听、审美、运动等能力。");
		// 图片的网络路径
		oks.setImageUrl(playData.get(index).getIcon());
		// 分享链接
		oks.setUrl("http://share.example/index.php/Home/App/share?id="+playData.get(index).getid());
		// 评论
		oks.setComment("");
		// 分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// 分享此内容的网站地址
		oks.setSiteUrl("http://share.example/index.php/Home/App/share?id="+playData.get(index).getid());
		// 启动分享GUI
		oks.show(this);
	}

	/**
	 * Runs when playback ends (event 202). XUNHUAN is not changed inside, so only one of the three
	 * blocks runs. "SJ" picks a random position in 0..size-1, possibly the same one, but only when
	 * index is not the last item: with size 5 and index 4 nothing plays. "LB" advances to the next
	 * item and stops after the last, and "DQ" reloads the current one.
	 */
	private void playNextByLoopMode() {
		if(XUNHUAN.equals("SJ")){
			int size = playData.size();
			if (index < size - 1) {
				if (videoView != null) {
					videoView.resetPlayer();
					// 点播视频的点播id必须放在bundle的uuid中
					// 点播视频的vuid必须放在bundle的vuid中
					// 点播的pu固定为7e3a46618f
					mBundle.putString("uuid", "YOUR_LECLOUD_UUID");//播放的节目id
					// The index changes only after resetPlayer, and before the vuid read below
					// that must use the new item.
					index = random.nextInt(size);
					mBundle.putString("vuid",
							playData.get(index).getVideo()
									.get(0).getvideo_unique());//视频id
					mBundle.putString("pu", "7e3a46618f");
					videoView.setDataSource(mBundle);
					try {
						tv_bj_name.setText(playData.get(index).gettitle());
					} catch (Exception e) {

					}
				}
			}
		}

		if(XUNHUAN.equals("LB")){
			int size = playData.size();
			if (index < size - 1) {
				index++;
				if (videoView != null) {
					videoView.resetPlayer();
					// 点播视频的点播id必须放在bundle的uuid中
					// 点播视频的vuid必须放在bundle的vuid中
					// 点播的pu固定为7e3a46618f
					mBundle.putString("uuid", "YOUR_LECLOUD_UUID");//播放的节目id
					mBundle.putString("vuid", playData.get(index).getVideo().get(0).getvideo_unique());//视频id
					mBundle.putString("pu", "7e3a46618f");
					videoView.setDataSource(mBundle);
					try {
						tv_bj_name.setText(playData.get(index).gettitle());
					} catch (Exception e) {

					}
				}
			}
		}

		if(XUNHUAN.equals("DQ")){
			if (videoView != null) {
				videoView.resetPlayer();
				// 点播视频的点播id必须放在bundle的uuid中
				// 点播视频的vuid必须放在bundle的vuid中
				// 点播的pu固定为7e3a46618f
				mBundle.putString("uuid", "YOUR_LECLOUD_UUID");//播放的节目id
				mBundle.putString("vuid", playData.get(index).getVideo().get(0).getvideo_unique());//视频id
				mBundle.putString("pu", "7e3a46618f");
				videoView.setDataSource(mBundle);
				try {
					tv_bj_name.setText(playData.get(index).gettitle());
				} catch (Exception e) {

				}

			}
		}
	}
}
