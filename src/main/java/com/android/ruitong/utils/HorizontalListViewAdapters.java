/*
 * Binds every ChildrenSongList item to a title-only stv_item row and draws the row at selectIndex
 * with white text and the pressed background. setDataList and setSelectIndex only change fields,
 * so the caller must call notifyDataSetChanged before the list redraws.
 */
package com.android.ruitong.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.ruitong.R;
import com.android.ruitong.javaBean.ChildrenSongList;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListViewAdapters extends BaseAdapter {
	private String[] mTitles;// 歌名
	private int[] mIconIDs;
	Bitmap iconBitmap;
	private int selectIndex = 0;// 选项号

	private Context mContext;
	private LayoutInflater mInflater;
	private List<ChildrenSongList> childrenSongList = new ArrayList<ChildrenSongList>();


	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param childrenSongList
	 */
	public HorizontalListViewAdapters(Context context,
			List<ChildrenSongList> childrenSongList) {
		mContext = context;
		this.childrenSongList = childrenSongList;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setDataList(List<ChildrenSongList> childrenSongList) {
		this.childrenSongList = childrenSongList;
	}

	@Override
	public int getCount() {
		// Every item gets a row, with no cap on the count.
		return childrenSongList.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row brings its ViewHolder in the tag, and the selection branch below restyles
		// both cases so no old highlight survives.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.stv_item, null);

			holder.mTvButton = (TextView) convertView
					.findViewById(R.id.but_list);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置控件的背景颜色图片
		if (position == selectIndex) {
			// Only the row whose position equals selectIndex (0 by default) is highlighted.
			convertView.setSelected(true);
			holder.mTvButton.setTextColor(Color.parseColor("#ffffff"));
			holder.mTvButton.setBackgroundResource(R.drawable.anxiabut_selector);
		} else {
			convertView.setSelected(false);
			holder.mTvButton.setTextColor(Color.parseColor("#000000"));
			holder.mTvButton.setBackgroundResource(R.drawable.tvbut_selector);
		}
		//需要展示内容
		try {
			// An exception such as a position past the list end is swallowed, so the recycled row
			// keeps its old title.
			holder.mTvButton.setText(childrenSongList.get(position).gettitle());
			
		} catch (Exception e) {
		}

		return convertView;
	}

	public void setSelectIndex(int i) {
		selectIndex = i;
	}

	private static class ViewHolder {
		private TextView mTvButton;
	}

}
