/*
 * Turns a drawable into a bitmap, and blurs bitmaps by passing them unchanged to FastBlur's box
 * blur.
 */
package com.android.ruitong.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.android.ruitong.musicplayer.FastBlur;

/**
 * 背景模糊工具
 */
public class GaussianBlurUtil {

	/** Draws the drawable at its own size into a new mutable bitmap. */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		// The drawable's intrinsic size sets the bitmap size. A drawable reporting -1 makes
		// createBitmap throw, and setBounds changes the caller's drawable.
		int w = drawable.getIntrinsicWidth();
		int h = drawable.getIntrinsicHeight();
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		drawable.setBounds(0, 0, w, h);
		drawable.draw(canvas);
		return bitmap;
	}

	public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		return FastBlur.doBlur(sentBitmap, radius, canReuseInBitmap);
	}
}
