/*
 * An EditText that reports a search to one listener. Both the keyboard's search action and a
 * key-down of ENTER go to onSearchClick; without a listener, both fall back to normal EditText
 * handling.
 */
package com.android.ruitong.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * Search box: the keyboard's search (or enter) key reports to an {@link OnSearchClickListener}.
 */
public class SearchEditText extends EditText {
	private OnSearchClickListener mOnSearchClickListener;

	public interface OnSearchClickListener {
		void onSearchClick(View view);
	}

	public SearchEditText(Context context) {
		super(context);
	}

	public SearchEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnSearchClickListener(OnSearchClickListener listener) {
		mOnSearchClickListener = listener;
	}

	@Override
	public void onEditorAction(int actionCode) {
		// Only the search action is taken, and only when a listener is set. It is then consumed,
		// so other actions and the no-listener case reach super.
		if (actionCode == EditorInfo.IME_ACTION_SEARCH && mOnSearchClickListener != null) {
			mOnSearchClickListener.onSearchClick(this);
			return;
		}
		super.onEditorAction(actionCode);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning true consumes ENTER, so the EditText does not handle the key itself. Other
		// keys, or ENTER with no listener, go to super.
		if (keyCode == KeyEvent.KEYCODE_ENTER && mOnSearchClickListener != null) {
			mOnSearchClickListener.onSearchClick(this);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
