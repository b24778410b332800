/*
 * Shows the given text as a short toast; Toast.makeText needs a thread with a looper.
 */
package com.android.ruitong;

import android.content.Context;
import android.widget.Toast;

/** 提示工具 */
public class ToastUtile {

	public static void showText(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}
}
