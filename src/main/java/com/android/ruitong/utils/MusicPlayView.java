/*
 * A FrameLayout that spins itself, and everything it holds, through 360° every 20 seconds at a
 * constant rate, repeating forever. play starts the animator once and afterwards resumes it, and
 * pause freezes it at its current angle.
 */
package com.android.ruitong.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

/**
 * 唱片: the disc and cover it holds turn while the music plays.
 */
public class MusicPlayView extends FrameLayout {
	private final ObjectAnimator rotation;

	public MusicPlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		rotation = ObjectAnimator.ofFloat(this, "rotation", 0f, 360f);
		rotation.setDuration(20000);
		rotation.setRepeatCount(ValueAnimator.INFINITE);
		rotation.setInterpolator(new LinearInterpolator());
	}

	public void play() {
		// isStarted stays true while paused, so a later play resumes from the paused angle instead
		// of restarting from 0.
		if (rotation.isStarted()) {
			rotation.resume();
		} else {
			rotation.start();
		}
	}

	public void pause() {
		// Pausing before the first play does nothing.
		rotation.pause();
	}
}
