/*
 * Customises the on-demand player so it uses its own media data and tracking stats objects, and
 * reports playback start and release to the IRMonitor tracker as resume and pause.
 */
package com.letv.android.client.cp.sdk.player.vod;

import android.content.Context;

import cn.com.iresearch.mapptracker.IRMonitor;

import com.lecloud.sdk.player.vod.VodPlayer;
import com.letv.android.client.cp.sdk.api.md.vod.CpVodMediaData;
import com.letv.android.client.cp.sdk.api.tracking.CpTrackingStats;

public class CPVodPlayer extends VodPlayer {

	private static final long serialVersionUID = 1L;

	public CPVodPlayer(Context context) {
		super(context);
	}

	@Override
	protected void initMediaData() {
		mediaData = new CpVodMediaData(context);
	}
	
	@Override
	protected void setStatsData(Context context) {
		statsData.a(new CpTrackingStats(context));
	}
	
	@Override
	public void release() {
		super.release();
		// Paired with the onResume call in start, so each start and release shows up as resume and
		// pause.
		IRMonitor.getInstance().onPause(context);
	}
	
	@Override
	public void start() {
		super.start();
		IRMonitor.getInstance().onResume(context);
	}
}
