/*
 * A loading dialog built on SimpleProgressDialog with the given text; initText replaces that text
 * later.
 */
package com.android.ruitong.utils;

import android.content.Context;

import com.dalbedor.common.SimpleProgressDialog;

/**加载提示框*/
public class CustomDialog extends SimpleProgressDialog {

	public CustomDialog(Context context, String text) {
		super(context, false, false, text, null);
	}

	/**更换提示文字*/
	public void initText(String text) {
		SetContentText(text);
	}
}
