/*
 * Binds a list of RecordData search-history entries to rows inflated from tv_items, showing each
 * entry's name and using the row's image as a delete button. Callers hand over the list with
 * setDataList, and the adapter keeps that same list object, so a deletion in the click handler
 * also removes the entry from the caller's list. Holders stored in each row's tag let recycled
 * rows skip the findViewById lookups.
 */
package com.android.ruitong.Adapter;

import android.app.Activity;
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
import com.android.ruitong.search.RecordData;
import com.android.ruitong.search.SEDBActivityUtils;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录列表适配器
 */
public class SearchRecordAdapter extends BaseAdapter {
	private Activity currentActivity = null;
	private LayoutInflater mInflater = null;
	/**
	 * Starts empty, so getCount is 0 until setDataList is called.
	 */
	private List<RecordData> dataList = new ArrayList<>();
	/**
	 * Caches images in memory and on disk and decodes them as RGB_565, which uses two bytes per
	 * pixel.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	public SearchRecordAdapter(Activity context) {
		currentActivity = context;
		dataList = new ArrayList<>();
		mInflater = (LayoutInflater) currentActivity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	public void setDataList(List<RecordData> data) {
		this.dataList = data;
	}

	@Override
	public int getCount() {
		// If dataList is null, for example after setDataList(null), the exception from size() is
		// caught and the count stays 0.
		int result = 0;
		try {
			result = dataList.size();
		}catch(Exception e){}
		return result;
	}

	@Override
	public Object getItem(int key) {
		return dataList.get(key);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		ItemHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.tv_items, null);

			holder = new ItemHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
			holder.iv_item = (ImageView) convertView.findViewById(R.id.imageView1);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		// A failed lookup or setText is swallowed, so a recycled row keeps the title it showed
		// before.
		try {
			Log.e("RecordData", dataList.get(index).name+"");
			holder.tv_title.setText(dataList.get(index).name);
		} catch (Exception e) {
		}
		// The listener is set again on every bind and captures the current index, so a recycled
		// row deletes the entry it now shows.
		holder.iv_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 从数据库和列表删除该记录
				SEDBActivityUtils recordDb = new SEDBActivityUtils(currentActivity);
		            // The helper is built and testCreateDB runs before the delete, which is keyed
		            // by the entry's name as text; a null name becomes the string "null".
		            recordDb.testCreateDB(null);

		            recordDb.MtestDelete(null,dataList.get(index).name+"");
		            
		            
		            // The row is removed by position and the list is then refreshed so every row
		            // rebinds with shifted indexes; deleting index 1 of 3 moves the old index 2 to
		            // 1.
		            dataList.remove(index);
		            notifyDataSetChanged();
			}
		});

		return convertView;

	}

	/**
	 * textItem的实体
	 */
	private class ItemHolder {
		public TextView tv_title;
		public RoundedImageView iv_icon;
		
		public RelativeLayout layout_msg;
		public LinearLayout layout_read_record;
		public TextView tv_time, tv_content, tv_person, tv_read_record;
		public ImageView iv_delete,iv_item;
	}

}
