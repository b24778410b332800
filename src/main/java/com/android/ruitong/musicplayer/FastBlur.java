/*
 * Blurs a bitmap with a box blur. doBlur reads every pixel into one array, and blurLines averages
 * each row and then each column over a window of 2*radius+1 pixels per channel. The result is
 * written back into the bitmap.
 */
package com.android.ruitong.musicplayer;

import android.graphics.Bitmap;

/**
 * 图片模糊: a box blur, run across the rows and then down the columns.
 */
public class FastBlur {

	/** Blurs the bitmap with the given radius (px); with canReuseInBitmap a mutable bitmap is blurred in place. */
	public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		// A mutable ARGB_8888 copy is made unless reuse is allowed and the bitmap is already
		// mutable, since setPixels needs a mutable bitmap.
		Bitmap bitmap = canReuseInBitmap && sentBitmap.isMutable() ? sentBitmap
				: sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		blurLines(pix, w, h, radius, true);
		blurLines(pix, w, h, radius, false);
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	private static void blurLines(int[] pix, int w, int h, int r, boolean rows) {
		int lines = rows ? h : w;
		int len = rows ? w : h;
		int step = rows ? 1 : w;
		int n = 2 * r + 1;
		// Each line is copied first because its pixels are overwritten in place while the sliding
		// window still needs their original values.
		int[] line = new int[len];
		for (int l = 0; l < lines; l++) {
			int start = rows ? l * w : l;
			for (int i = 0; i < len; i++) {
				line[i] = pix[start + i * step];
			}
			long a = 0, red = 0, g = 0, b = 0;
			for (int j = -r; j <= r; j++) {
				// Positions past either end clamp to the edge pixel. Example with radius 1 and one
				// channel 0,30,60: the first window sums 0+0+30 giving 10, then 30, then
				// (30+60+60)/3 = 50.
				int c = line[Math.min(len - 1, Math.max(0, j))];
				a += c >>> 24;
				red += (c >> 16) & 0xff;
				g += (c >> 8) & 0xff;
				b += c & 0xff;
			}
			for (int i = 0; i < len; i++) {
				pix[start + i * step] = (int) (a / n) << 24 | (int) (red / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
				int out = line[Math.max(0, i - r)];
				int in = line[Math.min(len - 1, i + r + 1)];
				a += (in >>> 24) - (out >>> 24);
				red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
				g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
				b += (in & 0xff) - (out & 0xff);
			}
		}
	}
}
