/*
 * Adapts the live player so its media data comes from a CpPlaylistMediaDataFetcher and its
 * statistics are registered with a CpTrackingStats. IRMonitor is told onResume after each base
 * start and onPause after each base release.
 */
package com.letv.android.client.cp.sdk.player.live;

import android.content.Context;

import cn.com.iresearch.mapptracker.IRMonitor;

import com.lecloud.sdk.player.live.LivePlayer;
import com.letv.android.client.cp.sdk.api.md.vod.CpPlaylistMediaDataFetcher;
import com.letv.android.client.cp.sdk.api.tracking.CpTrackingStats;

public class CPLivePlayer extends LivePlayer {

	private static final long serialVersionUID = 1L;

	public CPLivePlayer(Context context) {
		super(context);
	}

	@Override
	protected void initMediaData() {
		mediaData = new CpPlaylistMediaDataFetcher(context);
	}

	@Override
	protected void setStatsData(Context context) {
		statsData.a(new CpTrackingStats(context));
	}

	@Override
	public void start() {
		super.start();
		// Called after super.start(), so the tracker resumes only once the base player has
		// started.
		IRMonitor.getInstance().onResume(context);
	}

	@Override
	public void release() {
		super.release();
		IRMonitor.getInstance().onPause(context);
	}
}
