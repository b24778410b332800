/*
 * Shows a row of icons taken not from the top-level list but from a nested path: the second hot
 * group of the first HomePageBean. getCount and getView both walk
 * dataList.get(0).getHot().get(1).gethotdata2() and both swallow exceptions. A list that is empty,
 * null or too short therefore gives zero rows or blank images instead of a crash.
 */
package com.android.ruitong.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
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
import com.android.ruitong.javaBean.HomePageBean;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {
	private Activity currentActivity = null;
	private LayoutInflater mInflater = null;
	private List<HomePageBean> dataList = new ArrayList<HomePageBean>();
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();

	public NoticeAdapter(Activity activity) {
		currentActivity = activity;
		dataList = new ArrayList<HomePageBean>();
		mInflater = (LayoutInflater) currentActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Replaces the list by reference; getCount reads it again on the next layout pass.
	 */
	public void setDataList(List<HomePageBean> dataList) {
		this.dataList = dataList;
	}

	/**
	 * Example: one bean whose hot list has two groups, the second holding 5 items, gives 5. With
	 * only one group, get(1) throws and the count stays 0.
	 */
	public int getCount() {
		int count = 0;
		try {
			count = dataList.get(0).getHot().get(1).gethotdata2().size();
		} catch (Exception e) {
			// no data yet: the list stays empty
		}
		return count;
	}
	/**
	 * Returns the outer HomePageBean at key, not the nested item the row shows at that position.
	 */
	public Object getItem(int key) {
		return dataList.get(key);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * The image is loaded again on every call, so a recycled row switches to the icon of the item
	 * now at index.
	 */
	public View getView(final int index, View convertView, ViewGroup parent) {
		ItemHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.image_item, null);
			holder = new ItemHolder();
			holder.iv_item = (ImageView) convertView.findViewById(R.id.iv_item);

			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		try {
			Log.e("SHOUYEDEHAODUOSHUJU","12222222222222222222======"+dataList.get(0).getHot().get(1).gethotdata2().size());
			// index selects within the nested hotdata2 list, the same list getCount counted.
			ImageLoader.getInstance().displayImage(
					dataList.get(0).getHot().get(1).gethotdata2().get(index).geticon(), holder.iv_item,
					options);
		} catch (Exception e) {
			// missing data: leave the image empty
		}
		return convertView;
	}

	private class ItemHolder {
		RoundedImageView iv_icon;
		TextView tv_title;
		TextView tv_time;
		TextView tv_person;
		TextView tv_content;
		TextView tv_read_record;
		LinearLayout layout_read_record;
		RelativeLayout layout_msg;
		ImageView iv_delete;
		ImageView iv_item;
	}

}
