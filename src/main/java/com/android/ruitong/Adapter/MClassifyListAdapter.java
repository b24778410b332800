package com.android.ruitong.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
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
import com.android.ruitong.ScreenUtils;
import com.android.ruitong.collect.db.DBActivityUtils;
import com.android.ruitong.details.MedialistActivity;
import com.android.ruitong.login.AboutUsActivity;
import com.android.ruitong.javaBean.Hotdata2;
import com.android.ruitong.vidio.PlayActivity;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MClassifyListAdapter extends BaseAdapter {
	private Activity currentActivity = null;
	private LayoutInflater mInflater = null;

	/**
	 * Shared by every row: decoded icons are cached in memory and on disk, and RGB_565 stores 2
	 * bytes per pixel with no alpha, half the memory of ARGB_8888.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();
	/**
	 * Starts empty, so getCount returns 0 before setDataList is called. After that it is the
	 * caller's own list, and the same list is what the player receives.
	 */
	private List<Hotdata2> childrenSongList = new ArrayList<Hotdata2>();

	/**
	 * Scratch reference that every getView call reassigns; it is the image view's own LayoutParams
	 * object, edited in place.
	 */
	private ViewGroup.LayoutParams params;

	public MClassifyListAdapter(Activity activity) {
		currentActivity = activity;
		mInflater = (LayoutInflater) currentActivity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	/**
	 * Only swaps the reference, so the rows change only when the caller notifies the adapter. A
	 * null list makes getCount throw.
	 */
	public void setDataList(List<Hotdata2> dataList) {
		this.childrenSongList = dataList;
	}

	public int getCount() {
		return childrenSongList.size();
	}

	/**
	 * Returns the Hotdata2 at key; a key outside the list throws IndexOutOfBoundsException.
	 */
	public Object getItem(int key) {
		return childrenSongList.get(key);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses convertView and its tagged holder when one is given. Size, icon and click listener
	 * are then applied again on every call, because a recycled row still holds the values of the
	 * item it showed before.
	 */
	public View getView(final int index, View convertView, ViewGroup parent) {
		ItemHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.inagesiten, null);
			holder = new ItemHolder();
			holder.iv_item = (ImageView) convertView
					.findViewById(R.id.ivtutut);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		params = holder.iv_item.getLayoutParams();
		// Height is 32% of the screen width, truncated: a 1080-pixel-wide screen gives (int)(1080
		// * 0.32) = 345.
		params.height = (int) (ScreenUtils.getScreenWidth(currentActivity) * 0.32);
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;

		holder.iv_item.setLayoutParams(params);
		ImageLoader.getInstance().displayImage(
				childrenSongList.get(index).geticon(), holder.iv_item, options);
	
		// index is final, so the listener keeps this binding's position. Setting a new listener on
		// each bind replaces the old one on a recycled row.
		holder.iv_item.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.e("arrayListVoice",index+"****************************"+childrenSongList.get(index).getalbumetype());
               
				if (childrenSongList.get(index).gettodo().equals("2")) {
					Intent intent = new Intent(currentActivity, AboutUsActivity.class);
					// The web URL travels as the intent's data Uri, while the title goes in the
					// extras.
					intent.setData(Uri.parse(childrenSongList.get(index).getweburl()));
					Bundle bundle=new Bundle();
					bundle.putString("title", childrenSongList.get(index).gettitle());
					intent.putExtras(bundle);
				    currentActivity.startActivity(intent);
				}else if (childrenSongList.get(index).gettodo().equals("3")){
					Intent intent = new Intent(currentActivity, MedialistActivity.class);
					Bundle bundle=new Bundle();
					// The album id goes under the key "index" and the album type under "type", the
					// same keys the other adapters use for MedialistActivity.
					bundle.putString("index", childrenSongList.get(index).getalbumid());
					bundle.putString("type", childrenSongList.get(index).getalbumetype());
					bundle.putString("title", childrenSongList.get(index).gealbumtitle());
					Log.e("indexmedia_album","========"+childrenSongList.get(index).getalbumetype());
					intent.putExtras(bundle);
				    currentActivity.startActivity(intent);
				}else if(childrenSongList.get(index).gettodo().equals("4")){
				
				
				// Only the first video of the item is used.
				String vid=childrenSongList.get(index).getVideo().get(0).getvideo_unique();	
				String icon=childrenSongList.get(index).getIcon();
				String audio=childrenSongList.get(index).getaudio();
				String title=childrenSongList.get(index).gettitle();
						// The database step runs before the player starts, passing uuid, video id,
						// title, icon and audio to testInsert in that order.
						DBActivityUtils dbutils=new DBActivityUtils(currentActivity);
						dbutils.testCreateDB(null);
						dbutils.testInsert(null, "YOUR_LECLOUD_UUID", vid,title, icon, audio);
					startLecloudVod("YOUR_LECLOUD_UUID", childrenSongList.get(index).getVideo().get(0).getvideo_unique(),index);
				}
			}
		});
		return convertView;
	}

	/**
	 * Holds view lookups in the row's tag so that a recycled row skips findViewById.
	 */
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
	 * Packs the playback arguments into one Bundle stored under the single extra "data", so
	 * PlayActivity reads them through getBundleExtra and not from top-level extras. The whole list
	 * goes as "mData", with "index" pointing at the tapped item. The cast needs the list to be
	 * Serializable, as the default ArrayList is.
	 */
	private void startLecloudVod(String uuid, String vuid,int index) {
		String pu = "YOUR_LECLOUD_PU";
		Intent intent = new Intent(currentActivity, PlayActivity.class);
		Bundle mBundle = new Bundle();
		mBundle.putInt("playMode", 10000);
		mBundle.putString("uuid", uuid);
		mBundle.putString("vuid", vuid);
		mBundle.putString("pu", pu);
		mBundle.putInt("index", index);
		mBundle.putBoolean("pano", false);
		mBundle.putBoolean("hasSkin", false);
		mBundle.putSerializable("mData", (Serializable) childrenSongList);
		intent.putExtra("data", mBundle);
		currentActivity.startActivity(intent);
	}
}
