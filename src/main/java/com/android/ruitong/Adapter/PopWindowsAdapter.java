/*
 * Feeds a popup list with one row per Hotdata2, showing the item's icon through the shared
 * ImageLoader and its title. The caller supplies the list with setDataList. getView reuses a
 * recycled row when one is passed in and rebinds both views every time.
 */
package com.android.ruitong.Adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ruitong.R;
import com.android.ruitong.javaBean.Hotdata2;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放列表适配器: one row per item, its cover and title; row i is item i.
 */
public class PopWindowsAdapter extends BaseAdapter {
	private Activity currentActivity;
	/**
	 * Starts empty, so getCount is 0 until setDataList is called.
	 */
	private List<Hotdata2> list = new ArrayList<Hotdata2>();

	public PopWindowsAdapter(Activity context) {
		currentActivity = context;
	}

	/**
	 * Keeps the given list itself, so later changes to it reach getCount and getView; a null list
	 * would make getCount throw.
	 */
	public void setDataList(List<Hotdata2> data) {
		this.list = data;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(currentActivity, R.layout.ppw_item, null);
		}
		// Both views are set on every call, new or recycled, so a reused row never keeps the
		// previous item's icon or title.
		ImageLoader.getInstance().displayImage(list.get(position).geticon(),
				(ImageView) convertView.findViewById(R.id.iv_pop_item));
		((TextView) convertView.findViewById(R.id.tv_pop_item)).setText(list.get(position).gettitle());
		return convertView;
	}
}
