package com.android.ruitong;

import android.view.View;

/**
 * Called when a tag of a {@link FlowTagLayout} is tapped.
 */
public interface OnTagClickListener {
	/**
	 * position is the adapter index of the tapped tag; view is that tag's view.
	 */
	void onItemClick(FlowTagLayout parent, View view, int position);
}
