package com.android.ruitong.utils;

import java.util.Locale;

/** 播放时间格式 */
public class Utils {

	/** Milliseconds as mm:ss, or h:mm:ss from an hour on. */
	public String stringForTime(int timeMs) {
		// Example: 3725000 ms gives 1:02:05, and 65000 ms gives 01:05.
		int totalSeconds = timeMs / 1000;
		int seconds = totalSeconds % 60;
		int minutes = (totalSeconds / 60) % 60;
		int hours = totalSeconds / 3600;
		if (hours > 0) {
			return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
		}
		return String.format(Locale.US, "%02d:%02d", minutes, seconds);
	}
}
