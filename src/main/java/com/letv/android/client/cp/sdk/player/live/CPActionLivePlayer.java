/*
 * Specialises the action live player by supplying a CpMediaDataFetcher for media data and
 * registering a CpTrackingStats for statistics. Playback is bracketed with IRMonitor calls:
 * onResume after the base start and onPause after the base release.
 */
package com.letv.android.client.cp.sdk.player.live;

import android.content.Context;

import cn.com.iresearch.mapptracker.IRMonitor;

import com.lecloud.sdk.player.live.ActionLivePlayer;
import com.letv.android.client.cp.sdk.api.md.vod.CpMediaDataFetcher;
import com.letv.android.client.cp.sdk.api.tracking.CpTrackingStats;

public class CPActionLivePlayer extends ActionLivePlayer{
	private static final long serialVersionUID = 1L;

	public CPActionLivePlayer(Context context) {
		super(context);
	}

	@Override
	protected void initMediaData() {
		mediaData = new CpMediaDataFetcher(context);
	}

	@Override
	public void release() {
		super.release();
		// Runs after super.release(), so the tracker is paused only once the base player has
		// released.
		IRMonitor.getInstance().onPause(context);
	}

	@Override
	protected void setStatsData(Context context) {
		statsData.a(new CpTrackingStats(context));
	}

	@Override
	public void start() {
		super.start();
		IRMonitor.getInstance().onResume(context);
	}

}
