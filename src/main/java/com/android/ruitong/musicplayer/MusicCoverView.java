package com.android.ruitong.musicplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 歌曲封面 (only held as a field type so far).
 */
public class MusicCoverView extends ImageView {

	/**
	 * Only the layout constructor is defined, so it is created from XML.
	 */
	public MusicCoverView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
