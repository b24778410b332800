/*
 * Lists PListEntry items as plain text rows, one row per entry showing its name field. The
 * inflater is fetched once from the activity, and getView inflates text_item only when no recycled
 * row is passed in.
 */
package com.android.ruitong.Adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.actions.ibluz.manager.BluzManagerData;
import com.android.ruitong.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 故事机播放列表适配器：每行显示一个PListEntry的名称
 */
public class TOWPopWindowsAdapter extends BaseAdapter {
	private LayoutInflater mInflater = null;
	/**
	 * Empty until setDataList is called, so the list shows no rows.
	 */
	private List<BluzManagerData.PListEntry> list = new ArrayList<BluzManagerData.PListEntry>();

	public TOWPopWindowsAdapter(Activity context) {
		mInflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Holds the caller's list by reference; it must not be null because getCount calls size on it.
	 */
	public void setDataList(List<BluzManagerData.PListEntry> data) {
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
		// The text is set after the null check, so recycled rows also get the current entry's
		// name.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.text_item, null);
		}
		((TextView) convertView.findViewById(R.id.tv_tiles)).setText(list.get(position).name);
		return convertView;
	}
}
