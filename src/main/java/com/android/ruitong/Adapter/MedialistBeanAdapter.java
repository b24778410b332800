/*
 * Shows Hotdata2 items as icon-and-title rows and turns a tap on the icon into either a folder
 * listing or video playback. The items come from setDataList and the type from setdatatype, two
 * separate calls. "folder" opens MedialistActivity with the item's id and type "1". Anything else
 * records the item's first video through DBActivityUtils and opens PlayActivity. The playback path
 * runs inside one try block, so any exception there ends in a short toast rather than escaping
 * onClick.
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
import android.widget.Toast;

import com.android.ruitong.R;
import com.android.ruitong.ScreenUtils;
import com.android.ruitong.collect.db.DBActivityUtils;
import com.android.ruitong.details.MedialistActivity;
import com.android.ruitong.javaBean.Hotdata2;
import com.android.ruitong.vidio.PlayActivity;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MedialistBeanAdapter extends BaseAdapter {
	private Activity currentActivity = null;
	private LayoutInflater mInflater = null;
	/**
	 * Empty until setdatatype is called, which sends every tap to playback.
	 */
	private String datatype="";
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	private List<Hotdata2> childrenSongList = new ArrayList<Hotdata2>();

	private ViewGroup.LayoutParams params;

	public MedialistBeanAdapter(Activity activity) {
		currentActivity = activity;
		mInflater = (LayoutInflater) currentActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Keeps the caller's list by reference. The two setters can be called in either order, since
	 * the type is read only when an icon is tapped.
	 */
	public void setDataList(List<Hotdata2> dataList) {
		this.childrenSongList = dataList;
	}

	/**
	 * Must be non-null: onClick calls equals on it before the try block.
	 */
	public void setdatatype(String datatype) {
		this.datatype = datatype;
	}

	public int getCount() {
		return childrenSongList.size();
	}

	public Object getItem(int key) {
		return childrenSongList.get(key);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Every call applies text, image size, icon and click listener again, so a recycled row shows
	 * only the item now at index.
	 */
	public View getView(final int index, View convertView, ViewGroup parent) {
		ItemHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.image_items, null);
			holder = new ItemHolder();
			holder.iv_item = (ImageView) convertView
					.findViewById(R.id.imageView1);
			holder.tv_title = (TextView) convertView.findViewById(R.id.textView1);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		holder.tv_title.setText(childrenSongList.get(index).gettitle());
		params = holder.iv_item.getLayoutParams();
		// Half the screen width times 0.6, truncated: a width of 1080 gives 324.
		params.height = (int) (ScreenUtils.getScreenWidth(currentActivity) / 2 * 0.6);
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;

		holder.iv_item.setLayoutParams(params);
		ImageLoader.getInstance().displayImage(
				childrenSongList.get(index).getIcon(), holder.iv_item, options);
	
		holder.iv_item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
			if (datatype.equals("folder")) {
					Intent intent = new Intent(currentActivity,MedialistActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("index",  childrenSongList.get(index).getid());
					bundle.putString("type", "1");
					// Reads the public title field directly, where the playback branch uses
					// gettitle.
					bundle.putString("title", childrenSongList.get(index).title);
					intent.putExtras(bundle);
					currentActivity.startActivity(intent);
				}else{
					// Failures from the first-video lookup, the database calls and the activity
					// start all land in the one catch below, which shows the same toast whichever
					// step failed.
					try {
						String vid=childrenSongList.get(index).getVideo().get(0).getvideo_unique();	
						String icon=childrenSongList.get(index).getIcon();
						String audio=childrenSongList.get(index).getaudio();
						String title=childrenSongList.get(index).gettitle();
						DBActivityUtils dbutils=new DBActivityUtils(currentActivity);
						dbutils.testCreateDB(null);
						dbutils.testInsert(null, "YOUR_LECLOUD_UUID", vid,title, icon, audio);
						// Reuses vid, so the player gets the same video id that was just stored.
						startLecloudVod("YOUR_LECLOUD_UUID",vid,index);
					} catch (Exception e) {
						// item has no playable video
						Toast.makeText(currentActivity, "暂无数据", Toast.LENGTH_SHORT).show();
					}
					
				
				}	
			}
		});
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

	/**
	 * Bundles the playback arguments under the single "data" extra, with the whole list as "mData"
	 * and the tapped position as "index". The cast requires a Serializable list.
	 */
	private void startLecloudVod(String uuid, String vuid,int index) {
		String pu = "YOUR_LECLOUD_PU";
		Intent intent = new Intent(currentActivity, PlayActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("playMode", 10000);
		mBundle.putString("uuid", uuid);
		mBundle.putString("vuid", vuid);
		mBundle.putString("pu", pu);
		mBundle.putBoolean("pano", false);
		mBundle.putBoolean("hasSkin", false);
		mBundle.putInt("index", index);
		
		// Logs the size of the list about to be sent.
		Log.e("GSURLtag", +childrenSongList.size()+"===========");
		mBundle.putSerializable("mData", (Serializable) childrenSongList);
		intent.putExtra("data", mBundle);
		currentActivity.startActivity(intent);
	}
}
