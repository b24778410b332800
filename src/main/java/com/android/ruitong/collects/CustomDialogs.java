/*
 * Builds a confirmation dialog through the CustomDialogss builder, passing an empty item array and
 * null, then fills in the stored title and message.
 */
package com.android.ruitong.collects;

import android.content.Context;
import android.widget.TextView;

import com.android.ruitong.popup.CustomDialogss;

/**
 * 确认对话框: the buttons of popup/CustomDialogss with no list, plus its title and message.
 */
public class CustomDialogs {

	public static class Builder extends CustomDialogss.Builder {
		private String title, message;

		public Builder(Context context) {
			super(context, new String[]{}, null);
		}

		@Override
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		@Override
		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		/**
		 * The setters only store title and message, and they are applied after super.create, so
		 * the created dialog's layout must contain views with the platform ids title and message.
		 */
		@Override
		public CustomDialogss create() {
			CustomDialogss dialog = super.create();
			((TextView) dialog.findViewById(android.R.id.title)).setText(title);
			((TextView) dialog.findViewById(android.R.id.message)).setText(message);
			return dialog;
		}
	}
}
