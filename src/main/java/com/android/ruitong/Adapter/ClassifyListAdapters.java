/*
 * Shows a list of Classify entries, each as a row with an icon and a title, and opens the album
 * list screen with the tapped entry's id and title. Rows are inflated from the mclassifylist_items
 * layout through the hosting activity and are recycled through a holder kept in the view tag.
 * setDataList supplies the list that getCount, getItem and getView read.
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

public class ClassifyListAdapters extends BaseAdapter {

	private Activity currentActivity = null;

	private LayoutInflater mInflater = null;
	/**
	 * Shared by all rows: memory and disk caching mean a recycled row does not download its icon
	 * again, and RGB_565 halves the bitmap memory.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	
	/**
	 * An empty list until setDataList runs, so the list shows no rows before then.
	 */
	private List<Classify> childrenSongList = new ArrayList<>();

	
	public ClassifyListAdapters(Activity context) {
		this.currentActivity = context;
		mInflater = (LayoutInflater) currentActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	/**
	 * Stores the given list by reference and does not notify the list view; a null list makes
	 * getCount throw.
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
		// The id is just the position, not a value taken from the entry.
		return position;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		ItemHolder holder = null;
		// Only fresh views are inflated and searched for children; this layout yields just the
		// image, the text and the clickable area.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.mclassifylist_items, null);
			holder = new ItemHolder();
			holder.iv_item = (ImageView) convertView.findViewById(R.id.iv_gushi);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_mmjf);
			holder.layout_msg = (RelativeLayout) convertView.findViewById(R.id.layout_msg);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
	   
		// The title is the only text shown; the keyword is not used in this row.
		holder.tv_content.setText(childrenSongList.get(index).gettitle());
		Log.e("ImageLoader","图片地址"+childrenSongList.get(index).gettitle()+index);
		ImageLoader.getInstance().displayImage(childrenSongList.get(index).geticon(),
				holder.iv_item, options);
		// Rebinding replaces the click listener, so a tap always uses the index of the entry this
		// row now shows.
		holder.layout_msg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(currentActivity,
						AlbumListActivity.class);
				Bundle bundle = new Bundle();
				// The id goes under the key "index", matching what the other adapter sends.
				bundle.putString("index", childrenSongList.get(index).getid());
				bundle.putString("title", childrenSongList.get(index).gettitle());
				intent.putExtras(bundle);
				currentActivity.startActivity(intent);
			}
		});
		return convertView;
	}

	/**
	 * getView assigns only iv_item, tv_content and layout_msg.
	 */
	private class ItemHolder {
		RoundedImageView iv_icon;
		TextView tv_person;
		TextView tv_content;
		TextView tv_time;
	
		TextView tv_read_record;
		ImageView iv_delete;
		ImageView iv_item;
		LinearLayout layout_read_record;
		RelativeLayout layout_msg;
	}
}
