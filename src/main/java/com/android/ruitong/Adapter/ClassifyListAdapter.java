/*
 * Shows a list of Classify entries, each as a row with an icon, the entry's title and its keyword,
 * and opens the album list screen when a row's message area is tapped. The hosting activity is
 * kept for inflating rows and for starting the next screen. setDataList swaps in the entries that
 * getCount, getItem and getView read. Rows are recycled through a holder kept in each view's tag,
 * and icons load in the background through the shared ImageLoader.
 */
package com.android.ruitong.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ruitong.R;
import com.android.ruitong.itemize.AlbumListActivity;
import com.android.ruitong.javaBean.Classify;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ClassifyListAdapter extends BaseAdapter {

	private Activity currentActivity = null;

	private LayoutInflater mInflater = null;
	/**
	 * One options object serves every row; caching in memory and on disk avoids fetching an icon
	 * again when a recycled row shows it, and RGB_565 stores two bytes per pixel instead of four.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	
	/**
	 * Starts empty, so getCount returns 0 until setDataList is called.
	 */
	private List<Classify> childrenSongList = new ArrayList<>();

	
	public ClassifyListAdapter(Activity context) {
		this.currentActivity = context;
		mInflater = (LayoutInflater) currentActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * Keeps the caller's list itself rather than a copy, and does not call notifyDataSetChanged,
	 * so the caller must call it for the list to redraw.
	 */
	public void setDataList(List<Classify> childrenSongList) {
		this.childrenSongList = childrenSongList;
	}

	@Override
	public int getCount() {

		return childrenSongList.size();
	}

	@Override
	public Object getItem(int key) {
		return childrenSongList.get(key);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change whenever entries are added or removed.
		return position;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		ItemHolder holder = null;
		// Child views are looked up only when a row is first inflated; a recycled row reuses the
		// holder from its tag, so the tag must be set before the view can come back.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.classifylist_items, null);
			holder = new ItemHolder();
			holder.iv_item = (ImageView) convertView.findViewById(R.id.iv_gushi);
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_gushi);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_mmjf);
			holder.layout_msg = (RelativeLayout) convertView.findViewById(R.id.layout_msg);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
	   
		// The entry's title fills the tv_mmjf view and its keyword the tv_gushi view.
		holder.tv_content.setText(childrenSongList.get(index).gettitle());
		holder.tv_title.setText(childrenSongList.get(index).getkeyword());
		Log.e("ImageLoader","图片地址"+childrenSongList.get(index).gettitle()+index);
		ImageLoader.getInstance().displayImage(childrenSongList.get(index).geticon(),
				holder.iv_item, options);
		// A new listener replaces the one from the row's previous position on every bind, so a
		// recycled row opens the entry it now shows.
		holder.layout_msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(currentActivity,
						AlbumListActivity.class);
				Bundle bundle = new Bundle();
				// The album screen receives the entry id under the key "index" and the title under
				// "title".
				bundle.putString("index", childrenSongList.get(index).getid());
				bundle.putString("title", childrenSongList.get(index).gettitle());
				intent.putExtras(bundle);
				currentActivity.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * Only iv_item, tv_title, tv_content and layout_msg are assigned in getView.
	 */
	private class ItemHolder {
		RoundedImageView iv_icon;
		TextView tv_person;
		TextView tv_content;
		TextView tv_time;
		TextView tv_title;
		TextView tv_read_record;
		ImageView iv_delete;
		ImageView iv_item;
		LinearLayout layout_read_record;
		RelativeLayout layout_msg;
	}
}
