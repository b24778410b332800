/*
 * Lists popup-window options as text rows from text_item and marks one row as selected by showing
 * its imageView1 and hiding it on every other row. The option strings come from setDataList and
 * the marked position from setisINDEX. Neither method refreshes the list, so a change appears only
 * once the list rebinds, for example after notifyDataSetChanged.
 */
package com.android.ruitong.Adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ruitong.R;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 弹出窗口选项列表适配器
 */
public class mPopWindowsAdapter extends BaseAdapter {
	private Activity currentActivity = null;
	private LayoutInflater mInflater = null;
	/**
	 * An empty array by default, so getCount returns 0 before setDataList.
	 */
	private String[] items= {};
	/**
	 * Defaults to 0, so the first option is marked until setisINDEX is called; a negative or
	 * out-of-range value marks no row.
	 */
	int selectedIndex = 0;
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	public mPopWindowsAdapter(Activity context) {
		currentActivity = context;
		mInflater = (LayoutInflater) currentActivity
				.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
	}

	public void setDataList(String[] data) {
		this.items = data;
	}
	public void setisINDEX(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int key) {
		return 0;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int index, View convertView, ViewGroup parent) {
		ItemHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.text_item, null);

			holder = new ItemHolder();
			holder.tv_title = (TextView) convertView.findViewById(R.id.tv_tiles);
			holder.imageView1 = (ImageView) convertView.findViewById(R.id.imageView1);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		// An index past the end of items throws, the exception is swallowed, and the row is
		// returned with its old content.
		try {
			holder.tv_title.setText(items[index]);

			// Both branches set visibility because a recycled row keeps the state it had; with
			// selectedIndex 2 and five options, only the third row shows the image.
			if(selectedIndex==index){
				holder.imageView1.setVisibility(View.VISIBLE);
			}else{
				holder.imageView1.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}

		return convertView;

	}

	/**
	 * textItem的实体
	 */
	private class ItemHolder {
		public TextView tv_title;
		public RoundedImageView iv_icon;
		public ImageView iv_delete,iv_item,imageView1;
		
		public RelativeLayout layout_msg;
		public LinearLayout layout_read_record;
		public TextView tv_time, tv_content, tv_person, tv_read_record;
	}

}
