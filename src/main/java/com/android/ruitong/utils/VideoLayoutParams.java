package com.android.ruitong.utils;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/** 视频区域大小 */
public class VideoLayoutParams {

	/** The screen's width, and the height that keeps the w:h ratio. */
	public static ViewGroup.LayoutParams computeContainerSize(Context context, int w, int h) {
		int width = context.getResources().getDisplayMetrics().widthPixels;
		// Example: 1080px wide at 16:9 gives a height of 607px; w must not be 0.
		return new RelativeLayout.LayoutParams(width, width * h / w);
	}
}
