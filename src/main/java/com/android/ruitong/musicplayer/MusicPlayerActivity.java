/*
 * Full-screen player screen that drives a shared MusicPlayService taken from MyApplication, using
 * a song list and a start index passed in intent extras. The updateThread runnable polls the
 * service every 100 ms to refresh the seek bar, the title and the times, and the buttons call the
 * service and then mirror its state in icons, the disc animation and Constant.ISMYAMIN. The cover
 * image is downloaded on a worker thread, blurred on the UI thread and set as the page background.
 * Favorite toggling runs on a worker thread and reports back through handler2. The video button
 * stores the entry in a local database and replaces this screen with PlayActivity.
 */
package com.android.ruitong.musicplayer;

import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.actions.ibluz.factory.IBluzDevice;
import com.actions.ibluz.manager.BluzManager;
import com.actions.ibluz.manager.BluzManagerData;
import com.android.ruitong.MyApplication;
import com.android.ruitong.R;
import com.android.ruitong.ToastUtile;
import com.android.ruitong.collect.db.DBActivityUtils;
import com.android.ruitong.intent.ServerFeedBack;
import com.android.ruitong.intent.ServerHelper;
import com.android.ruitong.javaBean.Hotdata2;
import com.android.ruitong.musicplayers.MusicPlayService;
import com.android.ruitong.popup.FinishProjectPopupWindows;
import com.android.ruitong.utils.Constant;
import com.android.ruitong.utils.GaussianBlurUtil;
import com.android.ruitong.utils.MusicPlayView;
import com.android.ruitong.vidio.PlayActivity;
import com.dalbedor.base.BaseActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class MusicPlayerActivity extends BaseActivity implements View.OnClickListener {
	private static final int UPDATE_MUSIC_INFO = 1;
	/**
	 * A message code handled by handler2, which resets the background to the blurred default
	 * image; code 9 in the same handler reports a favorite result.
	 */
	private static final int MSG_BLUR_SUCCESS = 3;
	private IBluzDevice mBluzConnector = null;
	/**
	 * Written by the requestNetwork worker thread just before it sends message 9, and read by
	 * handler2 on the main thread when that message arrives.
	 */
	private boolean isFavorite = true;
	private BluzManager mBluzManager = null;
	private BluzManager mBluzManagers = null;
	private int mSelectedMode = -1;
	private MusicInfo preMusicInfo;
	private boolean isSDCardPListUpdate = false;
	private boolean isUhostPListUpdate = false;
	private boolean isCRecordPListUpdate = false;
	private boolean isURecordPListUpdate = false;
	private boolean isSpecialcatalogUpdate = false;
	private boolean mForeground = false;
	private boolean isChanged = false;
	private boolean isESSShowed = true;
	private List<int[]> mEqBandLevel = new ArrayList<int[]>();
	private int pListSize = 0;
	private MusicCoverView musicCoverView;
	private Intent musicIntent;
	private ServiceConnection musicConnection;
	private ImageView disc, discbg;
	private MusicPlayView mPlayView;
	private TextView tv_starttime;
	private ImageView iv_blak;
	private TextView tv_stoptime;
	private ImageView avatar;
	private TextView tv_name, tv_qukankan;
	private ImageView iv_shangyiqu, iv_xiayiqu, iv_myshoucang;
	private ImageView iv_fenxiang, iv_list;
	private ImageView iv_yinliang;
	private LinearLayout my_bgxuhua;
	private ImageView iv_play;
	private BluzManagerData.MusicEntry mCurrentMusicEntry;
	private SeekBar seekbar_video;
	private ViewGroup.LayoutParams avatarParams, discParams, discbgParams;
	private MusicPlayService mService;
	private IMusic iMusic;
	private ImageView lv_list;
	private FinishProjectPopupWindows mFinishProjectPopupWindow;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_music_player);
		MyApplication.init(getApplicationContext());
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		bundle.getString("VDurl");
		// The intent must carry extras holding the "mData" list and "index". Without extras,
		// bundle is null and onCreate throws here.
		playData = (List<Hotdata2>) bundle.getSerializable("mData");
		index = bundle.getInt("index");

		MyApplication.init(getApplicationContext());
		// Every control calls this service. Views must exist (initView) before initListener
		// touches iv_play and seekbar_video, and initData runs last because it sets the iv_play
		// image.
		mService = MyApplication.getmService();
		// 初始化控件
		initView();
		// 初始化监听器
		initListener();
		// 初始化数据

		initData();
	}

	/**
	 * Matches the play icon, the disc animation and the global ISMYAMIN flag to the service's
	 * state when the screen opens. Any exception, such as a missing service, leaves the layout
	 * defaults in place.
	 */
	private void initData() {
		try {
			if (mService.isPlay()) {
				mPlayView.play();
				iv_play.setImageResource(R.drawable.zanding);
				Constant.ISMYAMIN = true;
			} else {
				mPlayView.pause();
				Constant.ISMYAMIN = false;
				iv_play.setImageResource(R.drawable.bofang);
			}
		}catch (Exception e){}

	}

	/**
	 * SeekBar keeps one change listener, so this listener replaces the identical one set in
	 * initView.
	 */
	private void initListener() {
		iv_play.setOnClickListener(this);
		seekbar_video.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// setProgress in updateThread also fires this callback. Without the fromUser
				// check, each poll would seek the service to the position it already has.
				if (fromUser) {
					mService.movePlay(progress);
				}
			}
		});
	}

	/**
	 * Play-mode state that onClick cycles LB → DQ → SJ → LB, sending setMod 2, 3 and then 1. It
	 * starts at "LB" whatever mode the service is already in.
	 */
	private String XUNHUAN = "LB";

	Handler handler = new Handler();
	/**
	 * Treats getCurrent and getDuration as milliseconds, because formatTime divides by 1000.
	 * Setting the max to the duration keeps seek-bar progress in the same units that movePlay
	 * receives.
	 */
	Runnable updateThread = new Runnable() {

		public void run() {
			try {
				seekbar_video.setMax(mService.getDuration());
				seekbar_video.setProgress(mService.getCurrent());
				tv_name.setText(mService.getSongName());
				tv_starttime.setText(formatTime(mService.getCurrent()));
				tv_stoptime.setText(formatTime(mService.getDuration()));
				// The runnable re-posts itself every 100 ms, also after an exception, until
				// onDestroy removes it.
			}catch (Exception e){
			}finally {
				handler.postDelayed(updateThread, 100);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		handler.removeCallbacks(updateThread);
	}

	/**
	 * Every field comes from playData.get(index), so index must be in range. The title link, the
	 * url and the site link are built from the same entry id.
	 */
	private void showShare( ) {
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.setSilent(true);
		oks.disableSSOWhenAuthorize();
		// title标题
		oks.setTitle(playData.get(index).gettitle());
		// titleUrl跳转链接
		oks.setTitleUrl("http://share.example/index.php/Home/App/share?id="+playData.get(index).getid());
		// text是分享文本
		oks.setText("小星星乐园以朗朗上口的经典儿歌曲目为载体，配上生动活泼的动画效果，研发出独具亲子互动特色儿歌。让孩子喜欢听、愿意唱、敢于跳，培养孩子的视听、审美、运动等能力。");
		// imageUrl是图片的网络地址
		oks.setImageUrl(playData.get(index).getIcon());
		// url分享链接
		oks.setUrl("http://share.example/index.php/Home/App/share?id="+playData.get(index).getid());
		// comment是对这条分享的评论
		oks.setComment("");
		// site是分享此内容的网站名称
		oks.setSite(getString(R.string.app_name));
		// siteUrl是分享此内容的网站地址
		oks.setSiteUrl("http://share.example/index.php/Home/App/share?id="+playData.get(index).getid());
		// 启动分享GUI
		oks.show(this);
	}

	private void initView() {

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int screenHeigh = dm.heightPixels;
		mPlayView = (MusicPlayView) findViewById(R.id.layout_media_play_view);
		my_bgxuhua = (LinearLayout) findViewById(R.id.pp_wind);
		disc = (ImageView) findViewById(R.id.disc);
		discbg = (ImageView) findViewById(R.id.discbg);
		avatar = (ImageView) findViewById(R.id.avatar);
		tv_name = (TextView) findViewById(R.id.tv_name);
		tv_qukankan = (TextView) findViewById(R.id.tv_qukankan);
		tv_qukankan.setOnClickListener(this);
		iv_shangyiqu = (ImageView) findViewById(R.id.iv_shangyiqu);
		iv_shangyiqu.setOnClickListener(this);
		iv_xiayiqu = (ImageView) findViewById(R.id.iv_xiayiqu);
		iv_myshoucang = (ImageView) findViewById(R.id.iv_myshoucang);
		iv_blak = (ImageView) findViewById(R.id.iv_blak);
		iv_blak.setOnClickListener(this);
		iv_myshoucang.setOnClickListener(this);
		try {
			// A null favorite value or a bad index throws into the empty catch, and the icon keeps
			// its layout default.
			if (playData.get(index).getfavorite().equals("1")) {
				iv_myshoucang.setImageResource(R.drawable.video_collect2);
			}
		}catch (Exception e){}
		iv_xiayiqu.setOnClickListener(this);
		iv_fenxiang = (ImageView) findViewById(R.id.iv_fenxiang);
		iv_fenxiang.setOnClickListener(this);
		iv_list = (ImageView) findViewById(R.id.iv_list);
		iv_list.setOnClickListener(this);
		iv_yinliang = (ImageView) findViewById(R.id.iv_yinliang);
		iv_yinliang.setOnClickListener(this);

		Bitmap bmp = GaussianBlurUtil.drawableToBitmap(getResources().getDrawable(
				R.drawable.c));
		// A static blurred image is shown right away, and loadBlurredBackground later replaces it with the
		// blurred cover image once that has downloaded.
		Bitmap blurBitmap = GaussianBlurUtil.doBlur(bmp, 80, true);
		Drawable drawable = new BitmapDrawable(blurBitmap);
		my_bgxuhua.setBackgroundDrawable(drawable);

		//头像大小
		avatarParams = avatar.getLayoutParams();
		// Height and width both come from the screen width, so the avatar and the discs are square;
		// on a 1080x1920 screen the avatar is 552 px square.
		avatarParams.height = (int) (screenWidth * (0.512));
		avatarParams.width = (int) (screenWidth * (0.512));
		avatar.setLayoutParams(avatarParams);
		// options is a field initialised when the activity is constructed, so it is ready here
		// even though it is declared further down.
		ImageLoader.getInstance().displayImage(playData.get(index).icon, avatar, options);
		loadBlurredBackground(playData.get(index).icon);
		//disc 和 discbg 大小
		discParams = disc.getLayoutParams();
		// On a 1080 px wide screen the disc is 817 px and its background ring 843 px, both centred
		// on the 552 px avatar.
		discParams.height = (int) (screenWidth * (0.757));
		discParams.width = (int) (screenWidth * (0.757));
		disc.setLayoutParams(discParams);
		discbgParams = discbg.getLayoutParams();
		discbgParams.height = (int) (screenWidth * (0.781));
		discbgParams.width = (int) (screenWidth * (0.781));
		discbg.setLayoutParams(discbgParams);

		seekbar_video = (SeekBar) findViewById(R.id.seekbar_video);

		// This listener is overwritten when initListener runs right after initView.
		seekbar_video.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				if (fromUser) {
					mService.movePlay(progress);
				}
			}
		});
		tv_starttime = (TextView) findViewById(R.id.tv_starttime);
		tv_stoptime = (TextView) findViewById(R.id.tv_stoptime);
		iv_play = (ImageView) findViewById(R.id.iv_play);
		// post queues the first run on the main looper, so it starts only after onCreate finishes,
		// by which time initListener and initData have run.
		handler.post(updateThread);
	}

	/**
	 * Called on the loadBlurredBackground worker thread, because network access blocks. Returns
	 * null when opening or decoding the stream fails.
	 */
	private Drawable loadImageFromNetwork(String imageUrl) {
		Drawable drawable = null;
		try (InputStream in = new URL(imageUrl).openStream()) {
			drawable = Drawable.createFromStream(in,
					"image.jpg");
		} catch (IOException e) {
			Log.d("test", e.getMessage());
		}
		if (drawable == null) {
			Log.d("test", "null drawable");
		} else {
			Log.d("test", "not null drawable");
		}
		return drawable;

	}

	/**
	 * Each call starts its own thread. Backgrounds are applied in the order the downloads finish,
	 * not the order requested. Any exception in the blur step, including one from a null drawable,
	 * is swallowed and the previous background stays.
	 */
	private void loadBlurredBackground(final String urladdress) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Drawable drawables = loadImageFromNetwork(urladdress);
				my_bgxuhua.post(new Runnable() {
					@Override
					public void run() {
						try {
							Bitmap bmp = GaussianBlurUtil.drawableToBitmap(drawables);
							Bitmap blurBitmap = GaussianBlurUtil.doBlur(bmp, 80, true);
							Drawable drawable = new BitmapDrawable(blurBitmap);
							my_bgxuhua.setBackgroundDrawable(drawable);
						}catch (Exception e){}
					}
				});
			}
		}).start();
	}

	// 毫秒转换为 mm:ss
	public String formatTime(int time) {
		// Milliseconds in, "mm:ss" out. 125000 gives 125 s, which is 2 min 5 s, so "02:05".
		// Minutes are not capped, so 3725000 gives "62:05".
		int secondSum = time / 1000;
		int minute = secondSum / 60;
		int second = secondSum % 60;
		String result = "";
		if (minute < 10) {
			result = "0";
		}
		result = result + minute + ":";
		if (second < 10) {
			result = result + "0";
		}
		return result + second;
	}

	/**
	 * The empty list lasts only until onCreate replaces it with the list from the intent.
	 */
	List<Hotdata2> playData = new ArrayList<Hotdata2>();

	/**
	 * Position of the current song in playData. It is read by sharing, favorites and the video
	 * button, and updated by next, previous and list picks.
	 */
	int index = 0;

	/**
	 * RGB_565 uses 2 bytes per pixel instead of 4, which halves cover memory because it drops
	 * alpha.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_myshoucang:

				// Favorites need a logged-in user. Otherwise only a toast shows and no request is
				// made.
				if (Constant.ISLOGIN) {
					requestNetwork();
				}else {
					Toast.makeText(getApplicationContext(),"请先登录",Toast.LENGTH_SHORT).show();
				}
				break;
			case R.id.iv_fenxiang:
				showShare();
				break;
			case R.id.iv_play:
				// The icon is chosen from isPlay after pausePlay rather than assumed, so it shows
				// whatever state the service ends up in.
				mService.pausePlay();
				if (mService.isPlay()) {
					mPlayView.play();
					Constant.ISMYAMIN = true;
					iv_play.setImageResource(R.drawable.zanding);
				} else {
					Constant.ISMYAMIN = false;
					mPlayView.pause();
					iv_play.setImageResource(R.drawable.bofang);
				}
				break;
			case R.id.iv_yinliang:
				// Each tap moves to the next mode, updates the icon and toast, and stores the new
				// state. An unknown value would match no branch and stop the cycle.
				if (XUNHUAN.equals("LB")) {
					iv_yinliang.setImageResource(R.drawable.danquxunhuan);
					mService.setMod(2);
					ToastUtile.showText(this, "单曲循环");
					XUNHUAN = "DQ";
				} else if (XUNHUAN.equals("DQ")) {
					iv_yinliang.setImageResource(R.drawable.sijibofang);
					mService.setMod(3);
					ToastUtile.showText(this, "随机播放");
					XUNHUAN = "SJ";
				} else if (XUNHUAN.equals("SJ")) {
					iv_yinliang.setImageResource(R.drawable.liebiaoxunhuan);
					mService.setMod(1);
					ToastUtile.showText(this, "列表循环");
					XUNHUAN = "LB";
				}
				break;
			case R.id.iv_list:
				// The popup is rebuilt on each tap from the current playData. Its cancel row goes
				// to itemsOnClick and its list rows go to mOnItemClickListener.
				mFinishProjectPopupWindow = new FinishProjectPopupWindows(this, itemsOnClick, mOnItemClickListener, playData);

				mFinishProjectPopupWindow.showAtLocation(View.inflate(getApplicationContext(), R.layout.activity_music_play,
						null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
				break;
			case R.id.iv_blak:
				finish();
				break;
			case R.id.tv_qukankan:
				// The current entry must have at least one video. Otherwise get(0) throws, and
				// nothing in onClick catches it.
				String videoUnique = playData.get(index).getVideo().get(0).getvideo_unique();

				String icon = playData.get(index).getIcon();
				String audio = playData.get(index).getaudio();

				String title = playData.get(index).gettitle();

				DBActivityUtils db = new DBActivityUtils(this);
				// The table is created before the insert. The same uuid string is stored here and
				// passed on to the video player.
				db.testCreateDB(null);

				db.testInsert(null,"YOUR_LECLOUD_UUID",videoUnique, title, icon, audio);

				startLecloudVod("YOUR_LECLOUD_UUID", videoUnique, index);
				// finish inside startLecloudVod only schedules destruction, so the service can
				// still be called here.
				mService.pausePlay();
				break;
			case R.id.iv_xiayiqu:
				mService.nextMusic();
				// index follows the service's new index, so the cover, favorites, the favorite icon,
				// sharing and the video follow the new song.
				index = mService.getIndex();
				iv_myshoucang.setImageResource("1".equals(playData.get(index).getfavorite()) ? R.drawable.video_collect2 : R.drawable.video_collect);
				// mService.getIndex() equals index at this point, so the avatar and the background
				// use the same entry as the favorite icon.
				ImageLoader.getInstance().displayImage(playData.get(mService.getIndex()).icon, avatar, options);

				loadBlurredBackground(playData.get(mService.getIndex()).icon);
				mPlayView.play();
				Constant.ISMYAMIN = true;
				iv_play.setImageResource(R.drawable.zanding);

				break;
			case R.id.iv_shangyiqu:
				// Mirrors the next-song branch, except that the service moves one song back.
				mService.frontMusic();
				index = mService.getIndex();
				iv_myshoucang.setImageResource("1".equals(playData.get(index).getfavorite()) ? R.drawable.video_collect2 : R.drawable.video_collect);
				ImageLoader.getInstance().displayImage(playData.get(mService.getIndex()).icon, avatar, options);

				loadBlurredBackground(playData.get(mService.getIndex()).icon);
				mPlayView.play();
				Constant.ISMYAMIN = true;
				iv_play.setImageResource(R.drawable.zanding);
				break;
		}
	}

	/**
	 * Created with the activity on the main thread, so handleMessage runs on the UI thread. That
	 * is why requestNetwork's worker thread reports here instead of touching views.
	 */
	Handler handler2 = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
				case MSG_BLUR_SUCCESS:
					try {
						Bitmap bmp = GaussianBlurUtil.drawableToBitmap(getResources().getDrawable(
								R.drawable.c));
						Bitmap blurBitmap = GaussianBlurUtil.doBlur(bmp, 80, true);
						Drawable drawable = new BitmapDrawable(blurBitmap);
						my_bgxuhua.setBackgroundDrawable(drawable);
					}catch (Exception e){}
					break;
				case 9:
					// Writing the result back into playData keeps the favorite icon correct when
					// next or previous later returns to this song.
					if (isFavorite) {
						iv_myshoucang.setImageResource(R.drawable.video_collect2);
						playData.get(index).setfavorite("1");

					} else {
						iv_myshoucang.setImageResource(R.drawable.video_collect);
						playData.get(index).setfavorite("0");
					}
					break;
			}
		}
	};

	// 是否在播放
	private boolean isPlaying = true;

	/**
	 * Only the popup's cancel row reacts; any other view id is ignored.
	 */
	private View.OnClickListener itemsOnClick = new View.OnClickListener() {

		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.popupwindow_cancelrl:
					mFinishProjectPopupWindow.dismiss();
					break;
				default:
					break;
			}
		}
	};
	/**
	 * Sets the service's list position before starting that song's audio, then updates index so
	 * that later share, favorite and video actions use the picked song.
	 */
	private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			tv_name.setText(playData.get(position).gettitle());
			mService.setCurrentListItme(position);
			mService.playMusic(playData.get(position).getaudio());
			index = position;


			if (mService.isPlay()) {
				mPlayView.play();
				Constant.ISMYAMIN = true;
				iv_play.setImageResource(R.drawable.zanding);
			} else {
				Constant.ISMYAMIN = false;
				mPlayView.pause();
				iv_play.setImageResource(R.drawable.bofang);
			}

		}
	};
	//播放视频
	private void startLecloudVod(String uuid, String vuid,int index) {
		// Sends the whole list and the index so the video screen knows the current item, nests the
		// bundle under "data", and finishes this screen so that Back does not return to it.
		mPlayView.pause();
		Intent intent = new Intent(this, com.android.ruitong.vidio.PlayActivity.class);
		Bundle mBundle = new Bundle();

		mBundle.putInt("playMode", 10000);
		mBundle.putString("uuid", uuid);

		mBundle.putString("vuid", vuid);
		mBundle.putString("pu", "YOUR_LECLOUD_PU");

		mBundle.putBoolean("pano", false);
		mBundle.putBoolean("hasSkin", false);
		mBundle.putInt("index", index);
		mBundle.putSerializable("mData", (Serializable)playData);
		intent.putExtra("data", mBundle);
		startActivity(intent);
		finish();
	}

	/**
	 * Runs the favorite request off the main thread. index is read when the thread runs. A reply
	 * whose message is exactly "收藏成功" counts as now favorited and any other successful reply as
	 * removed. Failed statuses and exceptions are dropped, so the icon stays as it was.
	 */
	private void requestNetwork() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					ServerHelper serverHelper = ServerHelper.getInstance();
					ServerFeedBack feedBack = serverHelper.favoriteEntry(playData.get(index).getid());
					if (feedBack.getStatus() == ServerHelper.StatusType.SUCCESE) {
						isFavorite = feedBack.getMsg().toString().equals("收藏成功");
						handler2.sendEmptyMessage(9);
					}
				} catch (Exception e) {
				}
			}
		}).start();

	}

}
