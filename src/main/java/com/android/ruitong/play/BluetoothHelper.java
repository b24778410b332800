package com.android.ruitong.play;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.actions.ibluz.factory.IBluzDevice;
import com.actions.ibluz.manager.BluzManager;
import com.actions.ibluz.manager.BluzManagerData;
import com.actions.ibluz.manager.IMusicManager;
import com.android.ruitong.MyApplication;
import com.android.ruitong.utils.BluzUtils;
import com.android.ruitong.utils.CacheUtils;
import com.android.ruitong.utils.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙音箱播放的自定义逻辑
 */

public class BluetoothHelper {
    /**
     * The first getInstance call fixes the activity, connector and listeners for the whole
     * process; later calls with another activity change nothing.
     */
    private static BluetoothHelper instance;
    private static int pListSize = 0;
    private static IBluzDevice mBluzConnector = null;
    private static String EntryName = "";
    private static BluzManager mBluzManager = null;
    private static final int MESSAGE_REFRESH_UI = 1;
    private static final int MESSAGE_REFRESH_LYRIC = 2;
    private static final int MESSAGE_SET_LYRIC = 3;
    private static Activity mactivity = null;

    private static IMusicManager mMusicManager;
    private BluzManagerData.MusicEntry mCurrentMusicEntry;
    private List<BluzManagerData.FolderEntry> mFolderEntryList;
    private static List<BluzManagerData.PListEntry> mPListEntryList = new ArrayList<>();
    private int mLoopPreset = -1;
    private int mPlayStatePreset = -1;

    private static Handler handler;
    private List<int[]> mEqBandLevel = new ArrayList<>();


   private static  final int MESSAGE_PLAYING=4;


    /**
     * Only the first call runs initData, so the activity passed then is the one kept in mactivity
     * and used for caching.
     */
    public static BluetoothHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new BluetoothHelper();
            mactivity=activity;
            initData(activity);
        }
        return instance;
    }

    /**
     * Replaces any earlier handler; if a track name is already known, a UI refresh is sent at once
     * so a newly shown screen is filled without waiting for the next track change.
     */
    public static void setHandler(Handler mHandler){
        handler=mHandler;
        if (handler!=null&&!EntryName.equals("")){
            Message msg=handler.obtainMessage();
            msg.what=MESSAGE_REFRESH_UI;
            handler.sendMessage(msg);
        }
    }

    private static void   initData(Activity activity) {
        Log.e("LANYA","获得数量");
        // 获取当前的蓝牙设备
        mBluzConnector = MyApplication.getBluzConnector(activity);
        BluzUtils.getInstance(mactivity, mBluzConnector);
        mBluzManager = BluzUtils.getBluzManagers();
        // 初始化各个Manager
        mMusicManager = mBluzManager.getMusicManager(new BluzManagerData.OnManagerReadyListener() {
            @Override
            public void onReady() {
            }
        });

        // The cached track count is used as the page size only when it lies in 1..499; otherwise
        // 50 entries are requested, starting at the current list size (empty here, so the first
        // entry).
        if (CacheUtils.getInt(activity,"qumushuliang")>0&&CacheUtils.getInt(activity,"qumushuliang")<500){
            mMusicManager.getPList(mPListEntryList.size(), CacheUtils.getInt(activity,"qumushuliang"), mOnPListEntryReadyListener);

        }else {
             mMusicManager.getPList(mPListEntryList.size(), 50, mOnPListEntryReadyListener);

        }
       
        // Listeners are registered after the first playlist request, so a track change can trigger
        // a second getPList, which asks for the whole list again.
        mMusicManager.setOnMusicUIChangedListener(mMusicUIChangedListener);
        mMusicManager.setOnMusicEntryChangedListener(mMusicEntryChangedListener);


    }

    /**
     * 当前歌曲变化时，更新曲目数量和播放列表并刷新界面
     */
    private static BluzManagerData.OnMusicEntryChangedListener mMusicEntryChangedListener = new BluzManagerData.OnMusicEntryChangedListener() {
        // Runs on every track change and posts to handler, if a screen has set one with setHandler.
        @Override
        public void onChanged(BluzManagerData.MusicEntry entry) {
            pListSize = mMusicManager.getPListSize();
            Constant.storyIndex=pListSize;
            EntryName = entry.name;
            Log.e("LANYA","歌曲的曲目数量"+pListSize);
            // 缓存曲目数量
            CacheUtils.setInt(mactivity,"qumushuliang",pListSize);
            pListSize = mMusicManager.getPListSize();
            // The whole list is asked for from its first entry; the reply replaces the list held, so
            // a page still pending or several track changes add no entry twice.
            mMusicManager.getPList(0, pListSize, mOnPListEntryReadyListener);
            if (handler==null) return;
            Message msg=handler.obtainMessage();
            msg.what=MESSAGE_REFRESH_UI;
            handler.sendMessage(msg);
        }
    };

    private static BluzManagerData.OnMusicUIChangedListener mMusicUIChangedListener = new BluzManagerData.OnMusicUIChangedListener() {
        @Override
        public void onLoopChanged(int loop) {
        }

        @Override
        public void onStateChanged(int state) {
            Log.e("LANYA","播放状态"+state);
            instance.mPlayStatePreset=state;
            if (handler==null) return;
            if (state==1){
                handler.sendEmptyMessage(MESSAGE_PLAYING);
            }else {
                handler.sendEmptyMessage(5);
            }
        }
    };

    private static BluzManagerData.OnPListEntryReadyListener mOnPListEntryReadyListener = new BluzManagerData.OnPListEntryReadyListener() {
        @Override
        public void onReady(List<BluzManagerData.PListEntry> entry) {
            pListSize = mMusicManager.getPListSize();
            // Each reply holds the list from its first entry, so it replaces what was held.
            mPListEntryList.clear();
            mPListEntryList.addAll(entry);
            Log.e("LANYA","播放列表信息准备就绪回调");
            for (int i=0;i<mPListEntryList.size();i++){
                Log.e("LANYA","故事机播放列表"+mPListEntryList.get(i).name);
            }
        }
    };
    public CharSequence getEntryName(){
        return  EntryName;
    }
    public  int getDuration(){
        return mMusicManager.getDuration();
    }
    public  int getCurrentPosition(){
        return mMusicManager.getCurrentPosition();
    }
    public List<BluzManagerData.PListEntry> getmPListEntryList(){
        return mPListEntryList;
    }
    public void pause(){
      mMusicManager.pause();
    }

    /** Whether the speaker last reported that it plays (state 1). */
    public boolean isPlaying(){
        return mPlayStatePreset==1;
    }

    public void play(){
        mMusicManager.play();
    }

    public void select(int i){
        mMusicManager.select(i);
    }



}
