/*
 * Shows the speaker's current track, its progress and a play or pause button, and opens a popup of
 * the device playlist, all through the BluetoothHelper singleton. onCreate sizes the artwork from
 * the screen width, sets a blurred background, then gets the helper and hands it mHandler. The
 * helper's listeners post to mHandler: message 1 starts a 300 ms loop that reads name, duration
 * and position from the helper, and 4 or 5 switch the play view and button image. Clicks call back
 * into the helper, and the popup gets the helper's own playlist, so picking a row selects that
 * entry's device index.
 */
package com.android.ruitong.play;

import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.actions.ibluz.factory.IBluzDevice;
import com.actions.ibluz.manager.BluzManager;
import com.actions.ibluz.manager.BluzManagerData;
import com.actions.ibluz.manager.IMusicManager;
import com.android.ruitong.R;
import com.android.ruitong.musicplayer.DateUtils;
import com.android.ruitong.popup.FinishProjectPopupWindowsTow;
import com.android.ruitong.utils.GaussianBlurUtil;
import com.android.ruitong.utils.MusicPlayView;

import java.util.ArrayList;
import java.util.List;

public class MusicPlayActivity extends Activity implements  View.OnClickListener {
    private ViewGroup.LayoutParams avatarParams;
    private ViewGroup.LayoutParams discParams;
    private ViewGroup.LayoutParams discbgParams;
    private TextView tv_name;
    private  SeekBar seekbar_video;
    private TextView tv_starttime;
    private TextView tv_stoptime;
    private IBluzDevice mBluzConnector = null;
    private BluzManager mBluzManager = null;
    private ImageView lv_list;
    private ImageView ImageVolume;
    private int mSelectedMode = -1;
    private boolean isSDCardPListUpdate = false;
    private boolean isUhostPListUpdate = false;
    private boolean isCRecordPListUpdate = false;
    private boolean isURecordPListUpdate = false;
    private boolean isSpecialcatalogUpdate = false;
    private boolean mForeground = false;
    private boolean isChanged = false;
    private boolean isESSShowed = true;

    private static final int MESSAGE_REFRESH_UI = 1;
    private static final int MESSAGE_REFRESH_LYRIC = 2;
    private static final int MESSAGE_SET_LYRIC = 3;
    private IMusicManager mMusicManager;
    private FinishProjectPopupWindowsTow mFinishProjectPopupWindow;
    private List<BluzManagerData.PListEntry> mPListEntryList = new ArrayList<>();
    private int mLoopPreset = -1;
    private int mPlayStatePreset = -1;
    private List<int[]> mEqBandLevel = new ArrayList<>();
    private int pListSize = 0;
    private BluzManagerData.MusicEntry mCurrentMusicEntry;
    private List<BluzManagerData.FolderEntry> mFolderEntryList;
    private MusicPlayView mPlayView;
    private ImageView avatar;
    private ImageView disc;
    private ImageView discbg;
    private ImageView iv_play;

    private RelativeLayout my_bgxuhua;



    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread, so messages posted from the helper's listeners are handled here and may update
     * views.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Redraws the title, seek bar and times from the device, then reposts itself every
                // 300 ms, so this loop runs until MESSAGE_REFRESH_UI is removed. A refresh sent while
                // the loop runs joins it rather than starting a second loop.
                case MESSAGE_REFRESH_UI:
                    tv_name.setText(BluetoothHelper.getInstance(MusicPlayActivity.this).getEntryName());
                    seekbar_video.setMax(BluetoothHelper.getInstance(MusicPlayActivity.this).getDuration());
                    // Duration and position are divided by 1000 before formatting, so a duration
                    // of 185000 is passed as 185; the seek bar itself gets the undivided values,
                    // keeping max and progress on the same scale.
                    tv_stoptime.setText(DateUtils.changSecondsToTime(BluetoothHelper.getInstance(MusicPlayActivity.this).getDuration()/1000));
                    seekbar_video.setProgress( BluetoothHelper.getInstance(MusicPlayActivity.this).getCurrentPosition());
                    tv_starttime.setText(DateUtils.changSecondsToTime(BluetoothHelper.getInstance(MusicPlayActivity.this).getCurrentPosition()/1000));
                    mHandler.removeMessages(MESSAGE_REFRESH_UI);
                    mHandler.sendEmptyMessageDelayed(MESSAGE_REFRESH_UI,300);
                    break;
                // Only removes pending lyric messages and updates no view.
                case MESSAGE_REFRESH_LYRIC:
                    mHandler.removeMessages(MESSAGE_REFRESH_LYRIC);
                    break;
                // The helper sends this when the device reports state 1; the play view switches to
                // its playing display and the button to R.drawable.zanding.
                case MESSAGE_PLAYING:
                    mPlayView.play();
                    iv_play.setImageResource(R.drawable.zanding);
                    break;
                // The helper sends 5 for every state other than 1, so any state that is not
                // playing shows as paused.
                case 5:
                    mPlayView.pause();
                    iv_play.setImageResource(R.drawable.bofang);
                    break;
            }
        }
    };

    /**
     * Must stay equal to the helper's MESSAGE_PLAYING, because the helper posts its own constant
     * to this handler.
     */
    private static final int MESSAGE_PLAYING = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_play);
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        int screenHeigh = dm.heightPixels;
        mPlayView = (MusicPlayView) findViewById(R.id.layout_media_play_view);
        my_bgxuhua = (RelativeLayout) findViewById(R.id.my_bgxuhua);
        disc = (ImageView) findViewById(R.id.disc);
        discbg = (ImageView) findViewById(R.id.discbg);
        avatar = (ImageView) findViewById(R.id.avatar);
        tv_name = (TextView) findViewById(R.id.tv_name);
        tv_starttime = (TextView) findViewById(R.id.tv_starttime);
        tv_stoptime=(TextView) findViewById(R.id.tv_stoptime);
        // 先获取到要模糊的Drawable对象
        Drawable myDrawable = getResources().getDrawable(R.drawable.cs);
        // 转换成Bitmap对象
        Bitmap bitmap = GaussianBlurUtil.drawableToBitmap(myDrawable);
        iv_play = (ImageView) findViewById(R.id.iv_play);
        iv_play.setOnClickListener(this);

        // 模糊后的Bitmap实例
        bitmap = GaussianBlurUtil.doBlur(bitmap, 80, true);
        // 转换成Drawable，使用BitmapDrawble这个类即可。
        Drawable drawable = new BitmapDrawable(bitmap);
        // 给视图设置背景。
        my_bgxuhua.setBackgroundDrawable(drawable);
        avatarParams = avatar.getLayoutParams();
        // Height and width are both derived from the screen width, scaled by the same factor, so
        // the avatar and discs are square; on a 1080x1920 screen the avatar is 552 square.
        avatarParams.height = (int) (screenWidth * 0.512);
        avatarParams.width = (int) (screenWidth * 0.512);
        avatar.setLayoutParams(avatarParams);

        avatar.setScaleType(ImageView.ScaleType.CENTER);

        // The disc and its background are sized the same way at 0.757 and 0.781 of the width,
        // which is 817 and 843 pixels on a 1080 wide screen.
        discParams = disc.getLayoutParams();
        discParams.height = (int) (screenWidth * 0.757);
        discParams.width = (int) (screenWidth * 0.757);
        disc.setLayoutParams(discParams);
        discbgParams = discbg.getLayoutParams();
        discbgParams.height = (int) (screenWidth * 0.781);
        discbgParams.width = (int) (screenWidth * 0.781);
        discbg.setLayoutParams(discbgParams);
        lv_list = (ImageView) findViewById(R.id.iv_list);
        lv_list.setOnClickListener(this);
        seekbar_video =  (SeekBar) findViewById(R.id.seekbar_video);
        ImageVolume = (ImageView) findViewById(R.id.iv_yinliang);

       // The volume button gets the click listener but is hidden right away, and onClick has no
       // case for its id.
       ImageVolume.setOnClickListener(this);
        ImageVolume.setVisibility(View.GONE);

        // The first call creates the helper with this activity and starts its playlist request;
        // the second returns that same instance, because getInstance ignores its argument once an
        // instance exists, and the helper keeps this first activity from then on.
        BluetoothHelper.getInstance(this);
        BluetoothHelper.getInstance(this);

        // If the helper already knows a track name, registering the handler posts
        // MESSAGE_REFRESH_UI at once, which starts the refresh loop; otherwise the loop waits for
        // the helper's next track change.
        BluetoothHelper.setHandler(mHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registers this screen's handler again, which restarts the refresh loop that onPause
        // stopped if a track name is known.
        BluetoothHelper.setHandler(mHandler);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping MESSAGE_REFRESH_UI here ends the 300 ms loop; onResume restarts it.
        mHandler.removeMessages(MESSAGE_SET_LYRIC);
        mHandler.removeMessages(MESSAGE_REFRESH_LYRIC);
        mHandler.removeMessages(MESSAGE_REFRESH_UI);
    }
    /**
     * The helper's static reference to mHandler is dropped here, so its listeners no longer post to
     * this screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mHandler.removeMessages(MESSAGE_SET_LYRIC);
        mHandler.removeMessages(MESSAGE_REFRESH_LYRIC);
        mHandler.removeMessages(MESSAGE_REFRESH_UI);
        BluetoothHelper.setHandler(null);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_play://播放暂停按钮
                Log.e("LANYAGGGGGG","ZANTING");
                // Pauses a playing device and plays a paused one; the play or paused icon changes
                // only when the device reports its new state back.
                if (BluetoothHelper.getInstance(this).isPlaying()) {
                    BluetoothHelper.getInstance(this).pause();
                } else {
                    BluetoothHelper.getInstance(this).play();
                }
                break;
            case R.id.iv_list:
                // A new popup is built on each click and given the helper's own list object, which
                // the helper clears and refills whenever a playlist reply arrives.
                mFinishProjectPopupWindow = new FinishProjectPopupWindowsTow(
                        MusicPlayActivity.this, itemsOnClick,mOnItemClickListener,BluetoothHelper.getInstance(this).getmPListEntryList());
                mFinishProjectPopupWindow.showAtLocation(View.inflate(
                        getApplicationContext(),
                        R.layout.activity_music_play, null), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

                break;
        }

    }

    /**
     * 弹窗按钮点击事件
     */
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // Only the cancel row closes the popup; any other view given this listener does nothing.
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
    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // Maps the tapped row to that entry's device index; if the lookup throws, for example
            // for a row past the end of the list, the error is dropped and index 0 is selected.
            int index = 0;
            try {
                index = BluetoothHelper.getInstance(MusicPlayActivity.this).getmPListEntryList().get(position).index;
                Log.e("LANYA","*****************************"+index);
            } catch (Exception e) {
            }
            BluetoothHelper.getInstance(MusicPlayActivity.this).select(index);

        }
    };




}
