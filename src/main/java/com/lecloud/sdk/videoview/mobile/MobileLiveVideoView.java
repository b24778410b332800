/*
 * A live-playback view that creates a MobileLivePlayer and keeps its cache settings in fields
 * instead of passing them on at once. The setters only update these fields. The stored values
 * reach the player when notifyPlayerEvent sees event 208, so a value set after that event waits
 * for the next 208.
 */
package com.lecloud.sdk.videoview.mobile;

import android.content.Context;
import android.os.Bundle;

import com.lecloud.sdk.player.live.MobileLivePlayer;
import com.lecloud.sdk.videoview.base.BaseMediaDataVideoView;

/**
 * 使用MobileLivePlayer的直播播放视图
 */

public class MobileLiveVideoView extends BaseMediaDataVideoView {


	/**
	 * These defaults go to the player on event 208 if no setter has been called before it.
	 */
	private int mWaterMarkHight = 500;
	private int mWaterMarkLow = 100;
	private int mCachePreSize = 200;
	private int mMaxDelayTime = 1000;
	private int mCacheMaxSize = 10000;

	public MobileLiveVideoView(Context context, String customId) {
		super(context);
		setCustomId(customId);
	}


	@Override
	protected void initPlayer() {
		player = new MobileLivePlayer(context);
	}

	@Override
	protected void notifyPlayerEvent(int event, Bundle bundle) {
		// The base class handles the event first, and only then are the cache settings applied.
		super.notifyPlayerEvent(event, bundle);
		// 收到208事件时把保存的缓存参数设置给播放器
		if (event == 208) {
			player.setCacheWatermark(mWaterMarkHight, mWaterMarkLow);
			player.setCachePreSize(mCachePreSize);
			player.setMaxDelayTime(mMaxDelayTime);
			player.setCacheMaxSize(mCacheMaxSize);
		}
	}

	/**
	 * @param highWaterMark 缓存的越界值
	 * @param lowWaterMark  缓存的安全值
	 */
	@Override
	public void setCacheWatermark(int highWaterMark, int lowWaterMark) {
		mWaterMarkHight = highWaterMark;
		mWaterMarkLow = lowWaterMark;
	}

	/**
	 * @param preSize 播放器播放预留的缓存数据大小
	 */
	@Override
	public void setCachePreSize(int preSize) {
		mCachePreSize = preSize;
	}

	/**
	 * 设置可容忍的最大延时时间
	 */
	@Override
	public void setMaxDelayTime(int maxTime) {
		mMaxDelayTime = maxTime;
	}

	@Override
	public void setCacheMaxSize(int maxSize) {
		mCacheMaxSize = maxSize;
	}
	
}
