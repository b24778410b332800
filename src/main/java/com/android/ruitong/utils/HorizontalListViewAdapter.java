/*
 * Binds ChildrenSongList items to tv_item rows, highlights the row at selectIndex and loads each
 * item's icon through the shared ImageLoader with memory and disk caching. Edit mode decides how
 * many rows show and whether the icon is visible. setDataList, setSelectIndex and setEditMode only
 * change fields, so the caller must call notifyDataSetChanged before the list redraws.
 */
package com.android.ruitong.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ruitong.R;
import com.android.ruitong.javaBean.ChildrenSongList;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HorizontalListViewAdapter extends BaseAdapter {
	private String[] mTitles;// 歌名
	private int[] mIconIDs;
	Bitmap iconBitmap;
	private boolean editMode = false;//是否编辑

	private int selectIndex = 0;// 选项号

	private Context mContext;
	private LayoutInflater mInflater;
	private List<ChildrenSongList> childrenSongList = new ArrayList<ChildrenSongList>();

	// 图片懒加载
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			// 设置下载的图片是否缓存在内存中
			.cacheInMemory(true)
			// 设置下载的图片是否缓存在SD卡中
			.cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565)

			.build();

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param childrenSongList
	 */
	public HorizontalListViewAdapter(Context context,
			List<ChildrenSongList> childrenSongList) {
		mContext = context;
		// The caller's list is kept by reference, so later changes to it appear on the next
		// redraw.
		this.childrenSongList = childrenSongList;
		mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void setDataList(List<ChildrenSongList> childrenSongList) {
		this.childrenSongList = childrenSongList;
	}

	@Override
	public int getCount() {
		 int count;
		 if(editMode == false)
		 {
			 // Outside edit mode at most three rows show: a list of 5 gives 3 and a list of 2
			 // gives 2, while edit mode shows all 5.
			 count = childrenSongList.size()<3 ? childrenSongList.size() : 3;
		 }else{
			 count = childrenSongList.size();
		 }
		return  count;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the ChildrenSongList element.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A recycled row brings its ViewHolder in the tag, so the code below must reset colours
		// and visibility or the row keeps the previous item's look.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.tv_item, null);

			holder.mTvButton = (TextView) convertView
					.findViewById(R.id.but_list);

			holder.iv_item = (ImageView) convertView
					.findViewById(R.id.iv_item);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 设置控件的背景颜色图片
		if (position == selectIndex) {
			// Only the row whose position equals selectIndex (0 by default) gets white text and
			// the pressed background.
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
			// Any exception here, such as a position past the list end, is swallowed, and the row
			// keeps whatever a recycled view already showed.
			holder.mTvButton.setText(childrenSongList.get(position).gettitle());
			if(editMode == true){
				holder.iv_item.setVisibility(View.VISIBLE);
				holder.mTvButton.setVisibility(View.GONE);
				Log.e("TAG", "0000000000000000000");
			}else{
				Log.e("TAG", "1111111111111111");
				holder.iv_item.setVisibility(View.GONE);
				holder.mTvButton.setVisibility(View.GONE);
			}
			// Starts an asynchronous load of the item's icon into iv_item, using the cached
			// RGB_565 options.
			ImageLoader.getInstance().displayImage(
					childrenSongList.get(position).getIcon(), holder.iv_item, options);
			
		} catch (Exception e) {
		}

		return convertView;
	}

	public void setSelectIndex(int i) {
		selectIndex = i;
	}
	public void setEditMode(boolean editMode){
		this.editMode = editMode;
	}
	public boolean isEditMode(){
		return editMode;
	}

	private static class ViewHolder {
		private TextView mTvButton;
		ImageView iv_item;
	}

}
