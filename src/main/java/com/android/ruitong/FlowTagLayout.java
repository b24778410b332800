/*
 * Builds one child view per adapter item inside the flow layout and gives each a click listener
 * that reports the tapped view and its position. Setting an adapter registers a DataSetObserver,
 * so any change or invalidation of the adapter's data rebuilds every child from scratch. Switching
 * adapters first unregisters from the old one.
 */
package com.android.ruitong;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;

import com.android.ruitong.view.XCFlowLayout;

/**
 * Shows the views of a {@link ListAdapter} as a flow of tags and reports taps on them to an {@link OnTagClickListener}.
 */
public class FlowTagLayout extends XCFlowLayout {
	private ListAdapter mAdapter;
	private OnTagClickListener mOnTagClickListener;
	/**
	 * Both callbacks rebuild all tags; there is no partial update.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			reloadData();
		}

		@Override
		public void onInvalidated() {
			reloadData();
		}
	};

	public FlowTagLayout(Context context) {
		super(context);
	}

	public FlowTagLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		// Unregistering first keeps a replaced adapter from triggering further reloads.
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		reloadData();
	}

	public ListAdapter getAdapter() {
		return mAdapter;
	}

	public void setOnTagClickListener(OnTagClickListener listener) {
		mOnTagClickListener = listener;
	}

	private void reloadData() {
		// Children are removed before the null check, so setting a null adapter clears all tags.
		removeAllViews();
		if (mAdapter == null) {
			return;
		}
		for (int i = 0; i < mAdapter.getCount(); i++) {
			final int position = i;
			// Passing null as convertView means every reload creates fresh views and none are
			// recycled.
			final View child = mAdapter.getView(i, null, this);
			addView(child);
			child.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at tap time, so one set after the tags were built still
					// receives the clicks.
					if (mOnTagClickListener != null) {
						mOnTagClickListener.onItemClick(FlowTagLayout.this, child, position);
					}
				}
			});
		}
	}
}
