/*
 * Backs a FlowTagLayout with a growing list of items of any type, each shown as a tag_item
 * TextView holding the item's String.valueOf text. Items can only be appended, and each append
 * notifies observers so the layout rebuilds its tags.
 */
package com.android.ruitong;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Tags for a {@link FlowTagLayout}: each item is a tag_item TextView showing the item's text.
 */
public class TagAdapter<T> extends BaseAdapter {
	private final Context mContext;
	/**
	 * Final and owned here; items are copied in by onlyAddAll and the list is never replaced.
	 */
	private final List<T> mDataList = new ArrayList<T>();

	public TagAdapter(Context context) {
		this.mContext = context;
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public T getItem(int position) {
		return mDataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// tag_item's root must be a TextView because the view is cast directly; a null item shows
		// as the text null.
		TextView textView = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(mContext).inflate(R.layout.tag_item, parent, false));
		textView.setText(String.valueOf(mDataList.get(position)));
		return textView;
	}

	/** Appends the items and redraws the tags. */
	public void onlyAddAll(List<T> datas) {
		// Notifying observers makes a FlowTagLayout that holds this adapter rebuild all its tags.
		mDataList.addAll(datas);
		notifyDataSetChanged();
	}
}
