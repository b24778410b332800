/*
 * Main screen that hosts four bottom tabs swapping fragments in one content area, a side menu for
 * account, play record, collections, app downloads and settings, and a play button that routes to
 * a player screen. Background threads call the server for login, version and a random play list,
 * and post integer messages to the handler, which acts on the main thread. Message 8 follows a
 * login check and starts a version check, 6 compares versions, 7 follows Bluetooth setup and 0
 * delivers a fetched play list. serverVersion, versionBean, medialistBean and customDialog are
 * shared between those threads and the handler, while Constant.playData and Constant.ISLOGIN are
 * static state shared with other screens.
 */
package com.android.ruitong;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actions.ibluz.factory.IBluzDevice;
import com.android.ruitong.boutiqueapplication.ApkDownLoadActivity;
import com.android.ruitong.collects.PlayMusicRecord;
import com.android.ruitong.fragment.ClassifyFragment;
import com.android.ruitong.fragment.HomepageFragment;
import com.android.ruitong.fragment.MoreFragment;
import com.android.ruitong.fragment.StoryMachineFragment;
import com.android.ruitong.intent.FeedBackAnalyzeHelper;
import com.android.ruitong.intent.ServerFeedBack;
import com.android.ruitong.intent.ServerHelper;
import com.android.ruitong.javaBean.Hotdata2;
import com.android.ruitong.javaBean.VersionBean;
import com.android.ruitong.login.CollectActivity;
import com.android.ruitong.login.LogInActivity;
import com.android.ruitong.musicplayer.MusicPlayerActivity;
import com.android.ruitong.musicplayers.MusicPlayService;
import com.android.ruitong.play.MusicPlayActivity;
import com.android.ruitong.search.SearchActivity;
import com.android.ruitong.utils.BluzUtils;
import com.android.ruitong.utils.CacheUtils;
import com.android.ruitong.utils.Constant;
import com.android.ruitong.utils.CustomDialog;
import com.dalbedor.base.BaseFragment;
import com.dalbedor.utils.DialogUtils;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnClickListener so one onClick method dispatches by view id for the tabs, the avatar,
 * the search bar and the play button.
 */
public class MainActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * Latest Android version string reported by the server; starts at "2.3" and is overwritten by
	 * checkVersion() on a background thread before message 6 is sent, so handler case 6 reads the server
	 * value.
	 */
	String serverVersion = "2.3";
	private long mExitTime; // 记录按下返回键的时间
	private RelativeLayout knowLayout; // 知道Tab
	private RelativeLayout iWantKnowLayout; // 我想知道Tab
	private RelativeLayout meLayout; // 我Tab
	private RelativeLayout meForLayout; // 更多Tab
	private ImageView knowImg; // 知道图
	private ImageView iWantKnowImg; // 我想知道图
	private ImageView meImg; // 我图
	private TextView knowTv; // 知道字
	private TextView iWantKnowTv; // 我想知道字
	private TextView meTv; // 我字
	private ImageView meImgfor; // 更多图
	private TextView meTvfor; // 更多字
	private BaseFragment knowFragment; // 知道
	private BaseFragment iWantKnowFragment; // 我想知道
	private BaseFragment meFragment; // 我
	private BaseFragment meForFragment; // 更多
	/**
	 * Compared by identity in addOrShowFragment, so it must always point at the fragment that is
	 * actually shown; initTab sets it first.
	 */
	private BaseFragment currentFragment; // 当前用户可见Fragment
	private RelativeLayout mUpdate;
	private MusicPlayService mService;
	private ImageView mTvYin;
	private RelativeLayout activity_main_input_edittext2;
	private RoundedImageView iv_myicons;
	private ResideMenuItem itemProfile;
	private ResideMenu resideMenu;
	/**
	 * Only assigned in onRestart when Constant.ISMYAMIN is true, so it can still be null when the
	 * paused branch calls stop on it.
	 */
	private AnimationDrawable anim;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Order matters: initUI finds the tab views that initTab recolours, and checkVersion then
		// starts a background fetch that ends in handler message 6.
		MyApplication.init(getApplicationContext());
		initUI();
		initTab();
		checkVersion();
	}

	private void initLogin() {
		// When the cached "idLog" flag is set, the cached avatar is shown at once and the stored
		// login is rechecked on a thread. The options field is already built here because field
		// initializers run before onCreate.
		if (CacheUtils.getBoolean(getApplicationContext(), "idLog") == true) {
			requestNetwork();
			ImageLoader.getInstance().displayImage(
					CacheUtils.getString(getApplicationContext(), "myicon"),
					iv_myicons, options);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng analytics session tracking; every onResume call is paired with onPause below.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	CustomDialog customDialog;

	private void startDg() {
		customDialog = new CustomDialog(this, "正在加载...");

		customDialog.show();

	}

	@Override
	protected void onRestart() {

		// Refreshes the side menu and the avatar when the user returns to this screen, so changes
		// made in the login or profile screens become visible. resideMenu stays null until the
		// avatar is first tapped; the empty catch then skips the rest of the block.
		if (CacheUtils.getBoolean(getApplicationContext(), "idLog") == true) {
			try {
				Log.e("FGDFHFGHF", "//****************************");
				// A blank cached name shows the login/register label instead of an empty title.
				if (CacheUtils.getString(getApplicationContext(), "mynames")
						.trim().equals("")) {
					resideMenu.setName("登陆/注册");
				} else {
					resideMenu.setName(CacheUtils.getString(
							getApplicationContext(), "mynames"));
				}
				ImageLoader.getInstance().displayImage(
						CacheUtils.getString(getApplicationContext(), "myicon"),
						resideMenu.setRimage(), options);
				ImageLoader.getInstance().displayImage(
						CacheUtils.getString(getApplicationContext(), "myicon"),
						iv_myicons, options);
			} catch (Exception e) {

			}
		} else {
			try {
				resideMenu.setRimage().setImageResource(
						R.drawable.icon_user_default);
				resideMenu.setName("登陆/注册");
				iv_myicons.setImageResource(R.drawable.icon_user_default);
			} catch (Exception e) {

			}
		}

		// Constant.ISMYAMIN selects between the animated playing icon and the static paused icon
		// on the play button.
		if (Constant.ISMYAMIN) {
			mTvYin.setBackgroundResource(R.anim.yyystart_animation);
			anim = (AnimationDrawable) mTvYin.getBackground();
			anim.start();
		} else {
			try {
				anim.stop();
				mTvYin.setBackgroundResource(R.drawable.zantingzhuangtai);
			} catch (Exception e) {

			}
		}
		super.onRestart();
	}

	private void requestNetwork() {

		// Sends the cached "serverlogin" value to the server. On success it sets the global
		// ISLOGIN flag and posts 8, so checkVersion is started from the main thread. Any exception
		// leaves ISLOGIN unchanged and posts nothing.
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					ServerFeedBack feedBack = ServerHelper.getInstance()
							.serverloginEntry(
									CacheUtils.getString(
											getApplicationContext(),
											"serverlogin"));
					Log.e("GFDGHFDGJHFG", "====" + feedBack.NetWorkData);
					if (feedBack.getStatus() == ServerHelper.StatusType.SUCCESE) {
						Constant.ISLOGIN = true;
						handler.sendEmptyMessage(8);
					}
				} catch (Exception e) {

				}
			}
		}).start();
	}

	private ResideMenu.OnMenuListener menuListener = new ResideMenu.OnMenuListener() {
		@Override
		public void openMenu() {
			Toast.makeText(getApplicationContext(), "Menu is opened!",
					Toast.LENGTH_SHORT).show();
		}

		@Override
		public void closeMenu() {
			Toast.makeText(getApplicationContext(), "Menu is closed!",
					Toast.LENGTH_SHORT).show();
		}
	};

	/**
	 * A new ResideMenu is built and attached on every avatar tap. It is then filled with the
	 * cached name and avatar, using the same steps as onRestart.
	 */
	private void setUpMenu() {
		resideMenu = new ResideMenu(this);
		resideMenu.setUse3D(true);
		resideMenu.setBackground(R.drawable.gushijibj);
		resideMenu.attachToActivity(this);
		resideMenu.setScaleValue(0.8f);
		resideMenu.setLBarClickCallBack(new ResideMenu.ILNOCallBack() {

			@Override
			public void onClick() {
				startActivity(new Intent(getApplicationContext(),
						PlayMusicRecord.class));
			}

		});
		// A manual version check from the menu still passes through case 6, so it shows the dialog
		// at most once per calendar day.
		resideMenu.setLBarClickCallBack1(new ResideMenu.ILNOCallBack1() {

			@Override
			public void onClick() {
				checkVersion();
			}

		});
		// Menu entries 6 and 7 both open the profile details when logged in and otherwise open the
		// login screen.
		resideMenu.setLBarClickCallBack6(new ResideMenu.ILNOCallBack6() {
			@Override
			public void onClick() {
				if (Constant.ISLOGIN) {
					startActivity(new Intent(getApplicationContext(),
							ParticularsActivity.class));
				} else {
					startActivity(new Intent(getApplicationContext(),
							LogInActivity.class));
				}
			}
		});
		resideMenu.setLBarClickCallBack7(new ResideMenu.ILNOCallBack7() {
			@Override
			public void onClick() {
				if (Constant.ISLOGIN) {
					startActivity(new Intent(getApplicationContext(),
							ParticularsActivity.class));
				} else {
					startActivity(new Intent(getApplicationContext(),
							LogInActivity.class));
				}
			}
		});
		// Collections require ISLOGIN; without it the user only gets a prompt to log in first.
		resideMenu.setLBarClickCallBack5(new ResideMenu.ILNOCallBack5() {

			@Override
			public void onClick() {
				if (Constant.ISLOGIN) {
					startActivity(new Intent(getApplicationContext(),
							CollectActivity.class));
				} else {
					Toast.makeText(getApplicationContext(), "请先登录",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		resideMenu.setLBarClickCallBack3(new ResideMenu.ILNOCallBack3() {

			@Override
			public void onClick() {
				startActivity(new Intent(getApplicationContext(),
						ApkDownLoadActivity.class));
			}

		});

		resideMenu.setLBarClickCallBack2(new ResideMenu.ILNOCallBack2() {

			@Override
			public void onClick() {
				startActivity(new Intent(getApplicationContext(),
						SystemActivity.class));
			}

		});

		try {
			Log.e("FGDFHFGHF", "//****************************");
			if (CacheUtils.getString(getApplicationContext(), "mynames")
					.trim().equals("")) {
				resideMenu.setName("登陆/注册");
			} else {
				resideMenu.setName(CacheUtils.getString(
						getApplicationContext(), "mynames"));
			}
			ImageLoader.getInstance().displayImage(
					CacheUtils.getString(getApplicationContext(), "myicon"),
					resideMenu.setRimage(), options);
			ImageLoader.getInstance().displayImage(
					CacheUtils.getString(getApplicationContext(), "myicon"),
					iv_myicons, options);
		} catch (Exception e) {

		}
	}

	/**
	 * The background thread in checkVersion replaces this whole list; only element 0 is ever read.
	 */
	List<VersionBean> versionBean = new ArrayList<VersionBean>();

	/**
	 * Fetches version info in the background. Only the first entry is read; an empty list throws
	 * inside the try, so serverVersion stays unchanged and no message is posted.
	 */
	protected void checkVersion() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					ServerFeedBack feedBack = ServerHelper.getInstance()
							.versionEntry();
					if (feedBack.getStatus() == ServerHelper.StatusType.SUCCESE) {
						versionBean = FeedBackAnalyzeHelper.getInstance()
								.getVersionBean(feedBack);
						Log.e("getVersionBean", versionBean.get(0).getandroid());
						serverVersion = versionBean.get(0).getandroid();
						// Posted only after serverVersion is written, so case 6 compares against
						// the new value.
						handler.sendEmptyMessage(6);
					}
				} catch (Exception e) {

				}
			}
		}).start();
	}

	Window window;
	float x1 = 0.0f;
	float x2 = 0.0f;
	float y1 = 0.0f;
	float y2 = 0.0f;

	/**
	 * Sets or clears only the translucent-status bit and leaves the other window flags as they
	 * are: on ORs the bit in, off ANDs with its complement.
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on) {
		Window win = getWindow();
		WindowManager.LayoutParams winParams = win.getAttributes();
		final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on) {
			winParams.flags |= bits;
		} else {
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	/**
	 * 初始化UI
	 */
	private void initUI() {
		knowLayout = (RelativeLayout) findViewById(R.id.rl_know);
		iWantKnowLayout = (RelativeLayout) findViewById(R.id.rl_want_know);
		meLayout = (RelativeLayout) findViewById(R.id.rl_me);
		meForLayout = (RelativeLayout) findViewById(R.id.rl_mefor);
		knowLayout.setOnClickListener(this);
		iWantKnowLayout.setOnClickListener(this);
		meLayout.setOnClickListener(this);
		meForLayout.setOnClickListener(this);
		knowImg = (ImageView) findViewById(R.id.iv_know);
		iWantKnowImg = (ImageView) findViewById(R.id.iv_i_want_know);
		meImg = (ImageView) findViewById(R.id.iv_me);
		knowTv = (TextView) findViewById(R.id.tv_know);
		iWantKnowTv = (TextView) findViewById(R.id.tv_i_want_know);
		meTv = (TextView) findViewById(R.id.tv_me);
		meImgfor = (ImageView) findViewById(R.id.iv_mefor);
		meTvfor = (TextView) findViewById(R.id.tv_mefor);
		mUpdate = (RelativeLayout) findViewById(R.id.rl_left_update);
		mTvYin = (ImageView) findViewById(R.id.tv_yin);
		mTvYin.setOnClickListener(this);
		activity_main_input_edittext2 = (RelativeLayout) findViewById(R.id.activity_main_input_edittext2);
		activity_main_input_edittext2.setOnClickListener(this);
		iv_myicons = (RoundedImageView) findViewById(R.id.iv_myicons);
		// Must run after iv_myicons is found, because initLogin loads the cached avatar into it.
		initLogin();
		iv_myicons.setOnClickListener(this);
	}

	/**
	 * 初始化Tab
	 */
	private void initTab() {
		// Adds the home fragment only if it is not already added, records it as currentFragment
		// and highlights tab one, the same result as clickTab1Layout. Later tab switches hide it
		// instead of removing it.
		if (knowFragment == null) {
			knowFragment = new HomepageFragment(); // 知道Fragment
		}
		if (!knowFragment.isAdded()) {
			getSupportFragmentManager().beginTransaction()
					.add(R.id.content_layout, knowFragment).commit();
			currentFragment = knowFragment;
			knowImg.setImageResource(R.drawable.btn_know_pre); // 知道Tab图片选中时效果
			knowTv.setTextColor(getResources().getColor(R.color.bottomtab_press));
			iWantKnowImg.setImageResource(R.drawable.btn_wantknow_nor);
			iWantKnowTv.setTextColor(getResources().getColor(
					R.color.bottomtab_normal));
			meImg.setImageResource(R.drawable.btn_my_nor);
			meTv.setTextColor(getResources().getColor(R.color.bottomtab_normal));
			meImgfor.setImageResource(R.drawable.gengduonor);
			meTvfor.setTextColor(getResources()
					.getColor(R.color.bottomtab_normal));
		}
	}

	/**
	 * Null until initBluetooth runs; case 7 catches the failure when no device is connected.
	 */
	private IBluzDevice mBluzConnector = null;

	// 初始化蓝牙
	private void initBluetooth() {
		mBluzConnector = MyApplication.getBluzConnector(getApplicationContext());
		BluzUtils.getInstance(this, mBluzConnector);
		// The device check in case 7 runs 200 ms later on the main thread, reading
		// BluzUtils.equals and the connector's connected device. The loading dialog shown before
		// this call is dismissed there.
		handler.sendEmptyMessageDelayed(7, 200);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_myicons:
			// Each tap rebuilds the menu and then opens it on side 0.
			setUpMenu();
			resideMenu.openMenu(0);
			break;
		case R.id.activity_main_input_edittext2:
			startActivity(new Intent(getApplicationContext(),
					SearchActivity.class)); // 搜索跳转搜索界面
			break;
		case R.id.rl_know:
			clickTab1Layout(); // 知道Tab点击监听
			break;
		case R.id.rl_want_know:
			clickTab2Layout(); // 我想知道Tab点击监听
			break;
		case R.id.rl_me:
			clickTab3Layout(); // 我Tab点击监听
			break;
		case R.id.rl_mefor:
			clickTab4Layout(); // 更多Tab点击监听
			break;
		case R.id.tv_yin:
			BluetoothAdapter blueadapter = BluetoothAdapter.getDefaultAdapter();
			// With Bluetooth on, the device check decides the screen. With it off, the cached play
			// list is reused; only an empty list triggers a network fetch, and the loading dialog
			// stays up until that fetch fails or brings songs.
			if (blueadapter != null && blueadapter.isEnabled()) {// 如果蓝牙打开状态
				startDg();
				initBluetooth();

			} else {// 未打开
				startDg();
				if (Constant.playData.size() > 0) {
					customDialog.dismiss();
					Intent it = new Intent();
					it.setClass(MainActivity.this, MusicPlayerActivity.class);
					Bundle bundle = new Bundle();
					// The service's current index picks the audio URL from the shared list and is
					// also passed as "index", so the player opens on the item the service is on.
					bundle.putString("VDurl", Constant.playData.get(MyApplication.getmService().getIndex()).getaudio());
					bundle.putInt("index", MyApplication.getmService().getIndex());

					bundle.putSerializable("mData",
							(Serializable) Constant.playData);
					it.putExtras(bundle);
					startActivity(it);

				} else {

					requestNetworks();

				}

			}
			break;
		}
	}

	/**
	 * Formats the current day as yyyy-MM-dd, for example 2024-01-05. Case 6 stores this string
	 * under "initimes" as its once-per-day key.
	 */
	private String today() {
		long time = System.currentTimeMillis();
		Date date = new Date(time);
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");// 可以方便地修改日期格式
		return format.format(date);
	}

	/**
	 * Written by the requestNetworks thread and read by handler case 0 after message 0 arrives.
	 */
	List<Hotdata2> medialistBean = new ArrayList<Hotdata2>();
	// Universal-Image-Loader 头像默认显示选项
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageForEmptyUri(R.drawable.icon_user_default) // URI为空时显示的图片
			.showImageOnFail(R.drawable.icon_user_default) // 设置图片加载/解码过程中错误时候显示的图片
			.cacheInMemory(true) // 内存缓存
			.cacheOnDisk(true) // 磁盘缓存
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	/**
	 * Fetches a random play list in the background; on status 1 it posts message 0. On failure
	 * nothing is posted and the loading dialog is dismissed.
	 */
	private void requestNetworks() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					ServerFeedBack feedBack = ServerHelper.getInstance()
							.randomlistEntry();

					if (feedBack.getStatus() == ServerHelper.StatusType.SUCCESE) {
						medialistBean = FeedBackAnalyzeHelper.getInstance()
								.getMedialistBean(feedBack);
						handler.sendEmptyMessage(0);
					} else {
						customDialog.dismiss();
					}
				} catch (Exception e) {
					customDialog.dismiss();
				}
			}
		}).start();
	}

	/**
	 * Bound to the main looper because it is created while the activity is constructed. This lets
	 * the worker threads hand results back to code that touches views.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 9:
				// Unlike case 6, this prompt skips the version comparison and the daily limit, and
				// is suppressed only for "0.0".
				if (!"0.0".equals(serverVersion)) {
					showUpdateDialog();
				}
				break;
			// Prompts for an update only when the server version is above 2.3, this build's
			// version, compared number by number (2.10 is above 2.9, 2.3.1 above 2.3), and only once
			// per calendar day: the stored "initimes" date is updated before the dialog is shown.
			// A part that is not a number throws NumberFormatException here.
			case 6:
				int comparison = 0;
				String[] appParts = "2.3".split("\\."), serverParts = serverVersion.split("\\.");
				// The loop stops at the first part that differs, and missing parts count as 0. So
				// server "2.3.0" against "2.3" gives 0 and no prompt, while "3.0" gives 1 at the
				// first part.
				for (int i = 0; comparison == 0 && i < Math.max(appParts.length, serverParts.length); i++) {
					comparison = Integer.compare(i < serverParts.length ? Integer.parseInt(serverParts[i]) : 0,
							i < appParts.length ? Integer.parseInt(appParts[i]) : 0);
				}
				Log.e("indexmedia_album", "fdsgdfhgdfh===+++" + serverVersion);
				// An equal or older server version does nothing.
				if (comparison <= 0) {

				} else {
					if (CacheUtils.getString(getApplicationContext(),
							"initimes").equals(today())) {

					} else {
						CacheUtils.setString(getApplicationContext(),
								"initimes", today());
						showUpdateDialog(); // 提示更新
					}
				}
				break;
			case 7:
				Log.e("LANYA", "000000000000000000000");
				// Stays empty when the connector is null or no device is connected, so the equals
				// check below can run without a name.
				String name = "";
				try {
					name = mBluzConnector.getConnectedDevice().getName();
					Log.e("LANYA", "打印" + name);
				} catch (Exception e) {

				}
				// On a matching device, in-app playback is paused before MusicPlayActivity opens
				// for the device. The dialog is dismissed whether or not the pause step throws.
				if (BluzUtils.equals || name.equals("xionghaizi_S1")) {

					try {
						if (mService == null) {

							mService = MyApplication.getmService();
						}
						if (mService.isPlay()) {

							mService.pausePlays();
						}
					} catch (Exception e) {
					}
					customDialog.dismiss();
					startActivity(new Intent(getApplicationContext(),
							MusicPlayActivity.class)); // 正在播放
				} else {
					// Without a matching device this repeats the Bluetooth-off path: reuse the
					// cached play list, or fetch one when it is empty.
					if (Constant.playData.size() > 0) {
						customDialog.dismiss();
						Intent it = new Intent();
						it.setClass(MainActivity.this, MusicPlayerActivity.class);
						Bundle bundle = new Bundle();
						bundle.putString("VDurl", Constant.playData.get(MyApplication.getmService().getIndex()).getaudio());
						bundle.putInt("index", MyApplication.getmService().getIndex());

						bundle.putSerializable("mData",
								(Serializable) Constant.playData);
						it.putExtras(bundle);
						startActivity(it);

					} else {

						requestNetworks();

					}
				}

				break;
			case 8:
				checkVersion();
				break;
			// The fetched list becomes the global Constant.playData and is handed to the service,
			// which starts playing item 0. The player screen then opens at index 0 with the same
			// list. An empty list leaves the loading dialog up.
			case 0:
				if (medialistBean.size() > 0) {
					customDialog.dismiss();
					Constant.playData = medialistBean;
					Intent it = new Intent();
					if (mService == null) {

						mService = MyApplication.getmService();
					}
					mService.setCurrentListItme(0);
					mService.setSongs(medialistBean);
					mService.playMusic(medialistBean.get(0).getaudio());
					it.setClass(MainActivity.this, MusicPlayerActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("VDurl", medialistBean.get(0).getaudio());
					bundle.putInt("index", 0);

					bundle.putSerializable("mData",
							(Serializable) medialistBean);
					it.putExtras(bundle);
					startActivity(it);

				}
				break;
			}
		}

	};

	/**
	 * Not cancelable and not closed by an outside touch, so the user has to choose a button. The
	 * positive button only dismisses; the negative one opens the download page through
	 * ACTION_VIEW.
	 */
	public void showUpdateDialog() {
		AlertDialog alertDialog = DialogUtils.builderSimpleDialog(
				MainActivity.this, "系统提醒", "小树苗儿歌有新更新啦",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case DialogInterface.BUTTON_POSITIVE:
							dialog.dismiss();
							break;

						case DialogInterface.BUTTON_NEGATIVE:
							Uri uri = Uri
									.parse("http://download.example/download.php");
							Intent it = new Intent(Intent.ACTION_VIEW, uri);
							startActivity(it);
							break;

						}
					}
				}, new String[] { "以后再说", "现在更新" });

		alertDialog.setCancelable(false);
		alertDialog.setCanceledOnTouchOutside(false);
		alertDialog.show();
	}

	/**
	 * 知道Tab点击监听
	 */
	private void clickTab1Layout() {
		// Each of the four tab handlers creates its fragment once, swaps it in, then marks only
		// its own tab as pressed and resets the other three to normal.
		if (knowFragment == null) {
			knowFragment = new HomepageFragment(); // 知道Fragment
		}
		addOrShowFragment(getSupportFragmentManager().beginTransaction(),
				knowFragment);
		knowImg.setImageResource(R.drawable.btn_know_pre); // 知道Tab图片选中时效果
		knowTv.setTextColor(getResources().getColor(R.color.bottomtab_press));
		iWantKnowImg.setImageResource(R.drawable.btn_wantknow_nor);
		iWantKnowTv.setTextColor(getResources().getColor(
				R.color.bottomtab_normal));
		meImg.setImageResource(R.drawable.btn_my_nor);
		meTv.setTextColor(getResources().getColor(R.color.bottomtab_normal));
		meImgfor.setImageResource(R.drawable.gengduonor);
		meTvfor.setTextColor(getResources().getColor(R.color.bottomtab_normal));
	}

	/**
	 * 我想知道Tab点击监听
	 */
	private void clickTab2Layout() {
		if (iWantKnowFragment == null) {
			iWantKnowFragment = new ClassifyFragment(); // 我想知道Fragment
		}
		addOrShowFragment(getSupportFragmentManager().beginTransaction(),
				iWantKnowFragment);
		knowImg.setImageResource(R.drawable.btn_know_nor);
		knowTv.setTextColor(getResources().getColor(R.color.bottomtab_normal));
		iWantKnowImg.setImageResource(R.drawable.btn_wantknow_pre);
		iWantKnowTv.setTextColor(getResources().getColor(R.color.bottomtab_press)); // 我想知道Tab图片选中时效果
		meImg.setImageResource(R.drawable.btn_my_nor);
		meTv.setTextColor(getResources().getColor(R.color.bottomtab_normal));
		meImgfor.setImageResource(R.drawable.gengduonor);
		meTvfor.setTextColor(getResources().getColor(R.color.bottomtab_normal));
	}

	/**
	 * 我Tab点击监听
	 */
	private void clickTab3Layout() {
		if (meFragment == null) {
			meFragment = new StoryMachineFragment(); // 我Fragment
		}
		addOrShowFragment(getSupportFragmentManager().beginTransaction(),
				meFragment);
		knowImg.setImageResource(R.drawable.btn_know_nor);
		knowTv.setTextColor(getResources().getColor(R.color.bottomtab_normal));
		iWantKnowImg.setImageResource(R.drawable.btn_wantknow_nor);
		iWantKnowTv.setTextColor(getResources().getColor(
				R.color.bottomtab_normal));
		meImg.setImageResource(R.drawable.btn_my_pre); // 我图片选中时效果
		meTv.setTextColor(getResources().getColor(R.color.bottomtab_press));
		meImgfor.setImageResource(R.drawable.gengduonor);
		meTvfor.setTextColor(getResources().getColor(R.color.bottomtab_normal));
	}

	/**
	 * 更多Tab点击监听
	 */
	private void clickTab4Layout() {
		if (meForFragment == null) {
			meForFragment = new MoreFragment(); // 更多Fragment
		}
		addOrShowFragment(getSupportFragmentManager().beginTransaction(),
				meForFragment);
		knowImg.setImageResource(R.drawable.btn_know_nor);
		knowTv.setTextColor(getResources().getColor(R.color.bottomtab_normal));
		iWantKnowImg.setImageResource(R.drawable.btn_wantknow_nor);
		iWantKnowTv.setTextColor(getResources().getColor(
				R.color.bottomtab_normal));
		meImg.setImageResource(R.drawable.btn_my_nor);
		meTv.setTextColor(getResources().getColor(R.color.bottomtab_normal));
		meImgfor.setImageResource(R.drawable.gengduoper); // 更多图片选中时效果
		meTvfor.setTextColor(getResources().getColor(R.color.bottomtab_press));
	}

	/**
	 * 添加或者显示碎片
	 */
	private void addOrShowFragment(FragmentTransaction transaction,
			BaseFragment fragment) {
		// Tapping the visible tab does nothing. The first time tab two is tapped, the home
		// fragment is hidden and ClassifyFragment is added. Tapping tab one afterwards hides
		// ClassifyFragment and shows the home fragment again. Fragments stay added, so each keeps
		// its state between switches.
		if (currentFragment == fragment)
			return;
		if (!fragment.isAdded()) { // 如果当前fragment未被添加，则添加到Fragment管理器中
			transaction.hide(currentFragment)
					.add(R.id.content_layout, fragment).commit();
		} else {
			transaction.hide(currentFragment).show(fragment).commit();
		}
		currentFragment = fragment;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// With mExitTime at 0, the first press always shows the toast. Example: a press at 10000
		// ms shows the toast and stores 10000; a press at 11500 finishes because 1500 is within
		// 2000, but a press at 12500 shows the toast again. Returning true consumes the key, so
		// the default back handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (System.currentTimeMillis() - mExitTime > 2000)// 2秒内连续按返回键有效
			{
				Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
				mExitTime = System.currentTimeMillis();
			} else {
				finish();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
