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
public class SearchsdffAdapter extends BaseAdapter {
	private Activity currentActivity = null;
	private LayoutInflater mInflater = null;
	private List<RecordData> dataList = new ArrayList<>();
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565)
			.build();

	public SearchsdffAdapter(Activity context) {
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
	public View getView(final int index, View arg1, ViewGroup arg2) {
		ItemHolder holder;
		if (arg1 == null) {
			arg1 = mInflater.inflate(R.layout.tv_items, null);

			holder = new ItemHolder();
			holder.tv_title = (TextView) arg1.findViewById(R.id.tv_title);
			holder.iv_item = (ImageView) arg1.findViewById(R.id.imageView1);
			arg1.setTag(holder);
		} else {
			holder = (ItemHolder) arg1.getTag();
		}
		try {
			Log.e("RecordData", dataList.get(index).name+"");
			holder.tv_title.setText(dataList.get(index).name);
		} catch (Exception e) {
		}
		holder.iv_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// 从数据库和列表删除该记录
				SEDBActivityUtils PersonTestDBActivity = new SEDBActivityUtils(currentActivity);
		            PersonTestDBActivity.testCreateDB(null);

		            PersonTestDBActivity.MtestDelete(null,dataList.get(index).name+"");
		            
		            
		            dataList.remove(index);
		            notifyDataSetChanged();
			}
		});

		return arg1;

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
