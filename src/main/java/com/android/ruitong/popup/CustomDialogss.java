/*
 * Builds a themed dialog from the dialog_normal_layout resource through a fluent Builder. The
 * setters only record texts and listeners, and create() then inflates the layout, fills the
 * optional list and sets up four buttons in one pass. A button whose text was never set is hidden
 * with GONE. Button taps are forwarded to the stored DialogInterface listeners, with the new
 * dialog as the first argument. setindex works on the adapter that the latest create() stored on
 * the Builder, so it has to be called after create().
 */
package com.android.ruitong.popup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.android.ruitong.Adapter.mPopWindowsAdapter;
import com.android.ruitong.R;

/**
 * Dialog with up to four buttons and an optional list. Each Builder keeps its own list data and
 * adapter.
 */
public class CustomDialogss extends Dialog {

	public CustomDialogss(Context context) {
		super(context);
	}

	/**
	 * create() uses this constructor with R.style.Dialog, so every built dialog gets that theme.
	 */
	public CustomDialogss(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Setters may be called in any order before create(), and each returns this for chaining.
	 * Calling the same setter again overwrites both the text and the listener stored by the
	 * earlier call.
	 */
	public static class Builder {
		private Context context;
		private String title, message;
		private String positiveButtonText;
		private String negativeButtonText;
		private String negativeButtonsText;
		private String negativeButtonssText;
		private View contentView;
		DialogInterface.OnClickListener positiveButtonClickListener;
		AdapterView.OnItemClickListener mOnItemClickListener;
		DialogInterface.OnClickListener negativeButtonClickListener;
		DialogInterface.OnClickListener negativeButtonsClickListener;
		DialogInterface.OnClickListener negativeButtonssClickListener;
		/**
		 * The constructor leaves this and myPartAdapter unset. Each create() with a non-empty list
		 * replaces both, so setindex acts on the adapter of the latest dialog built.
		 */
		ListView listView;
		mPopWindowsAdapter myPartAdapter;
		String[] items;

		/**
		 * The list is this Builder's own; an empty one shows no list.
		 */
		public Builder(Context context, String[] items, AdapterView.OnItemClickListener mOnItemClickListener) {
			// items must not be null, because create() reads its length. When it has entries,
			// context must be an Activity, because create() casts it for the adapter.
			this.context = context;
			this.items = items;
			this.mOnItemClickListener = mOnItemClickListener;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}

		public Builder setMessage(int message) {
			// The resource id is resolved here rather than in create(), so it must name a text
			// resource that this context can load when the setter runs.
			this.message = (String) context.getText(message);
			return this;
		}

		public Builder setTitle(int title) {
			this.title = (String) context.getText(title);
			return this;
		}

		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}

		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		public Builder setPositiveButton(int positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = (String) context
					.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(int negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = (String) context
					.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}

		public Builder setNegativeButtons(int negativeButtonsText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonsText = (String) context
					.getText(negativeButtonsText);
			this.negativeButtonsClickListener = listener;
			return this;
		}

		public Builder setNegativeButtons(String negativeButtonsText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonsText = negativeButtonsText;
			this.negativeButtonsClickListener = listener;
			return this;
		}

		public Builder setNegativeButtonss(int negativeButtonssText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonssText = (String) context
					.getText(negativeButtonssText);
			this.negativeButtonssClickListener = listener;
			return this;
		}

		public Builder setNegativeButtonss(String negativeButtonssText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonssText = negativeButtonssText;
			this.negativeButtonssClickListener = listener;
			return this;
		}

		public CustomDialogss create() {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// instantiate the dialog with the custom Theme
			final CustomDialogss dialog = new CustomDialogss(context, R.style.Dialog);
			// Inflated without a parent, so the root's XML layout params are not applied; the
			// params given to addContentView below set the size instead.
			View layout = inflater.inflate(R.layout.dialog_normal_layout, null);
			// Width fills the window and height wraps the content, so the dialog grows with the
			// list and buttons.
			dialog.addContentView(layout, new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			// An empty array skips the list setup, leaving myPartAdapter null.
			if(items.length>0){
				listView = (ListView) layout.findViewById(R.id.lv_dialog);
				// This cast is why a non-empty list needs an Activity context; any other Context
				// type throws ClassCastException here.
				myPartAdapter = new mPopWindowsAdapter((Activity) context);
				myPartAdapter.setDataList(items);
				listView.setAdapter(myPartAdapter);
				// The caller's listener gets the tapped row position. Nothing here dismisses the
				// dialog.
				listView.setOnItemClickListener(mOnItemClickListener);
			}
			// set the confirm button

			if (positiveButtonText != null) {
				((Button) layout.findViewById(R.id.positiveButton))
						.setText(positiveButtonText);
				// If text is set but the listener is null, the button stays visible and tapping it
				// does nothing from this code.
				if (positiveButtonClickListener != null) {
					((Button) layout.findViewById(R.id.positiveButton))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// The dialog is not dismissed here; the listener has to call
									// dismiss() itself if the tap should close it.
									positiveButtonClickListener.onClick(dialog,DialogInterface.BUTTON_POSITIVE);
								}
							});
				}
			} else {
				// if no confirm button just set the visibility to GONE
				layout.findViewById(R.id.positiveButton).setVisibility(
						View.GONE);
			}
			// set the cancel button
			if (negativeButtonText != null) {
				((Button) layout.findViewById(R.id.negativeButton))
						.setText(negativeButtonText);
				if (negativeButtonClickListener != null) {
					((Button) layout.findViewById(R.id.negativeButton))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									negativeButtonClickListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
			} else {
				// if no cancel button just set the visibility to GONE
				layout.findViewById(R.id.negativeButton).setVisibility(
						View.GONE);
			}
			if (negativeButtonsText != null) {
				((Button) layout.findViewById(R.id.negativeButtons))
						.setText(negativeButtonsText);
				if (negativeButtonsClickListener != null) {
					((Button) layout.findViewById(R.id.negativeButtons))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// This button also reports BUTTON_NEGATIVE, like the other two
									// negative buttons. A listener shared between them cannot tell
									// which one was tapped from the which argument.
									negativeButtonsClickListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
			} else {
				// if no such button just set the visibility to GONE
				layout.findViewById(R.id.negativeButtons).setVisibility(
						View.GONE);
			}
			if (negativeButtonssText != null) {
				((Button) layout.findViewById(R.id.negativeButtonss))
						.setText(negativeButtonssText);
				if (negativeButtonssClickListener != null) {
					((Button) layout.findViewById(R.id.negativeButtonss))
							.setOnClickListener(new View.OnClickListener() {
								public void onClick(View v) {
									// Same rule as the other negative buttons: the which value is
									// always BUTTON_NEGATIVE.
									negativeButtonssClickListener.onClick(dialog,DialogInterface.BUTTON_NEGATIVE);
								}
							});
				}
			} else {
				// if no such button just set the visibility to GONE
				layout.findViewById(R.id.negativeButtonss).setVisibility(
						View.GONE);
			}
			dialog.setContentView(layout);
			// The dialog is returned without being shown; the caller decides when to call show().
			return dialog;
		}
		/**
		 * Needs this Builder's create() to have run with a non-empty list first; otherwise
		 * myPartAdapter is null.
		 */
		public void setindex(int index){
			// The index is stored on the adapter, and notifyDataSetChanged then makes the list
			// rebind its rows with the new value.
			myPartAdapter.setisINDEX(index);
			myPartAdapter.notifyDataSetChanged();
		}
	}

}
