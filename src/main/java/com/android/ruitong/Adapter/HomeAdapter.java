/*
 * Fills a home-screen list in which each row is one entry of the hot list held by element 0 of
 * dataList, and that entry's type string picks how the row is drawn. Type "1" rows show a
 * three-column grid of hotdata1 items that open MedialistActivity. Type "2" rows show a two-column
 * grid of hotdata2 items that store the tapped item through DBActivityUtils and start
 * PlayActivity. Type "3" rows show a looping banner pager of hotdata3 items, which a per-row
 * Handler advances on a timer. Every bind builds fresh inner adapters that carry only the row
 * index, and all adapters and listeners read dataList again when they run, with most reads in try
 * blocks that swallow exceptions.
 */
package com.android.ruitong.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ruitong.R;
import com.android.ruitong.collect.db.DBActivityUtils;
import com.android.ruitong.details.HomeDetailsActivity;
import com.android.ruitong.details.MedialistActivity;
import com.android.ruitong.javaBean.HomePageBean;
import com.android.ruitong.vidio.PlayActivity;
import com.android.ruitong.login.AboutUsActivity;
import com.android.ruitong.view.MyGridView;
import com.android.ruitong.view.ScrollViewPagers;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseAdapter {
	private Activity currentActivity = null;
	private LayoutInflater mInflater = null;
	/**
	 * The views and counts read only element 0 of this list; the constructor replaces this initial
	 * list with another empty one.
	 */
	private List<HomePageBean> dataList =  new ArrayList<HomePageBean>();

	/**
	 * The inflater comes from the activity, which is also the Context for every Intent and for the
	 * DBActivityUtils created on grid taps.
	 */
	public HomeAdapter(Activity activity) {
		currentActivity = activity;
		dataList =  new ArrayList<HomePageBean>();
		mInflater = (LayoutInflater) currentActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}
	/**
	 * Keeps the caller's list object itself, and nothing here calls notifyDataSetChanged, so the
	 * list redraws only when that happens elsewhere.
	 */
	public void setDataList(List<HomePageBean>  dataList){
		this.dataList=dataList;
	}

	@Override
	public int getCount() {
		// Any exception, such as a null or empty dataList or a null hot list, leaves the count at
		// 0, so the list shows no rows instead of failing.
		int count = 0;
		try {
			count= dataList.get(0).getHot().size();
		}catch (Exception e){

		}
		return count;
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	@Override
	public View getView(final int index, View convertView, ViewGroup parent) {
		ItemHolder holder = null;
		if (convertView == null) {
			// Inflated with a null parent, so the root layout params of rongqi are not applied
			// from the list.
			convertView = mInflater.inflate(R.layout.rongqi, null);
			holder = new ItemHolder();
			holder.lv_remen = (MyGridView) convertView.findViewById(R.id.lv_remen);
			holder.iv_home = (ScrollViewPagers) convertView.findViewById(R.id.iv_home);
			holder.iv_home.setScrollable(true);
			holder.index_home = (LinearLayout) convertView.findViewById(R.id.index_home);
			holder.ll_image = (LinearLayout) convertView.findViewById(R.id.ll_image);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_tvtile);
			holder.iv_topicon = (ImageView) convertView.findViewById(R.id.iv_topicon);
			holder.tv_person = (TextView) convertView.findViewById(R.id.tv_gengduo);
			convertView.setTag(holder);
		} else {
			holder = (ItemHolder) convertView.getTag();
		}
		// The anonymous Handler can only capture a final local, so the holder is copied here.
		final ItemHolder holder1 = holder;

		// A new Handler is built on every getView call and re-arms itself every 4000 ms while the
		// pager is in a window; the loop of the row's earlier bind is stopped, so one loop turns it.
		final Handler handlers = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
					case 0:
						if (holder1.iv_home.getWindowToken() != null) {
							// Steps one page forward with smooth scrolling; because the pager
							// reports Integer.MAX_VALUE pages, the repeated +1 steps never reach
							// the end in practice.
							holder1.iv_home.setCurrentItem(holder1.iv_home.getCurrentItem() + 1, true);
							//每隔4秒轮播图片
							sendEmptyMessageDelayed(0, 4000);
						}

						break;

				}
			}
		};
		if (holder.handlers != null) {
			holder.handlers.removeMessages(0);
		}
		holder.handlers = handlers;
		// An exception here, such as an index past the hot list or a null type, skips the whole
		// setup, and the recycled row keeps the visibility and adapters of its last bind.
		try {
			// Types are compared as strings; any value other than "1", "2" or "3" leaves the
			// recycled row as it was, and only the click listeners below are updated.
			if (dataList.get(0).getHot().get(index).gethottype().equals("2")) {
				holder.index_home.setVisibility(View.VISIBLE);
				holder.tv_person.setVisibility(View.VISIBLE);
				holder.ll_image.setVisibility(View.GONE);
				holder.iv_topicon.setImageResource(R.drawable.zhuanjui);
				NoticeAdapters adapter = new NoticeAdapters(index);
				holder.lv_remen.setNumColumns(2);
				holder.lv_remen.setAdapter(adapter);

			holder.tv_content.setText(dataList.get(0).getHot().get(index).gethottitle());
			} else if (dataList.get(0).getHot().get(index).gethottype().equals("3")) {

				holder.index_home.setVisibility(View.GONE);
				holder.ll_image.setVisibility(View.VISIBLE);
				// The pager starts at size * 1000, e.g. 5 banners gives page 5000, and 5000 % 5 =
				// 0 shows banner 0 with thousands of pages free on both sides; the timer loop
				// starts only for type "3" rows.
				holder.iv_home.setAdapter(new MyAdapter(index));
				//滑动到指定很大的地方
				holder.iv_home.setCurrentItem(dataList.get(0).getHot().get(index).gehotdata3().size() * 1000);
				//每隔4秒轮播图片
				handlers.sendEmptyMessageDelayed(0, 4000);
			} else if (dataList.get(0).getHot().get(index).gethottype().equals("1")) {
				holder.tv_person.setVisibility(View.GONE);
				holder.index_home.setVisibility(View.VISIBLE);
				holder.ll_image.setVisibility(View.GONE);
				holder.iv_topicon.setImageResource(R.drawable.rementuijian_icon);
				NoticeAdapterss adapter = new NoticeAdapterss(index);
				holder.lv_remen.setNumColumns(3);
				holder.lv_remen.setAdapter(adapter);
				holder.tv_content.setText(dataList.get(0).getHot().get(index).gethottitle());
			}
		}catch (Exception e){

		}
		// Listeners are set outside the try on every bind, so a recycled view always acts on the
		// index of the row it now shows.
		holder.tv_person.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only type "2" rows open the details screen; the type is read again at click
				// time, so the click follows the current data at this index.
				if (dataList.get(0).getHot().get(index).gethottype().equals("2")) {
					Intent intent = new Intent(currentActivity, HomeDetailsActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("index", dataList.get(0).getHot().get(index).gethotid());
					bundle.putString("hottitle", dataList.get(0).getHot().get(index).gethottitle());
					intent.putExtras(bundle);
					currentActivity.startActivity(intent);
				}
			}
		});
		holder.ll_image.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Without banners the area does nothing.
				if (dataList.get(0).getHot().get(index).gehotdata3().isEmpty()) {
					return;
				}
				Intent intent = new Intent(currentActivity, AboutUsActivity.class);
				// The whole banner area opens the web URL of the first banner, not the banner on
				// screen.
				intent.setData(Uri.parse(dataList.get(0).getHot().get(index).gehotdata3().get(0).getweburl()));
				Bundle bundle = new Bundle();
				bundle.putString("title", dataList.get(0).getHot().get(index).gethottitle());
				intent.putExtras(bundle);
				currentActivity.startActivity(intent);
			}
		});


		return convertView;
	}

	/**
	 * Banner pager for one type "3" row, keyed by its row index and reading that row's hotdata3
	 * list each time a page is built.
	 */
	class MyAdapter extends PagerAdapter {
		int index = 0;

		public MyAdapter(int index) {
			this.index = index;
		}

		// 近似无限的页数，用于循环轮播
		public int getCount() {
			// Integer.MAX_VALUE pages let the carousel scroll on with no end; real content repeats
			// through the modulo in instantiateItem. A row without banners has no pages.
			return dataList.get(0).getHot().get(index).gehotdata3().isEmpty() ? 0 : Integer.MAX_VALUE;
		}

		// 判断view和startUpItem是否同一对象
		public boolean isViewFromObject(View view, Object startUpItem) {
			// Pages are keyed by the page view itself, which is what instantiateItem returns.
			return view == startUpItem;
		}

		// 返回要装载到ViewPager中的视
		public Object instantiateItem(ViewGroup container, int position) {
			// Maps the near-infinite pager position onto the real list, e.g. with 5 banners
			// position 5003 shows banner 3; getCount asks for no page when the banner list is empty.
			final int realPosition = position % dataList.get(0).getHot().get(index).gehotdata3().size();
			// The layout root must be an ImageView, since the next line casts the inflated root
			// directly.
			View view = View.inflate(currentActivity, R.layout.image_itemss, null);
			ImageView imageView = (ImageView) view;
			// Uses the outer adapter's options, so banners are cached in memory and on disk and
			// decoded as RGB_565.
			ImageLoader.getInstance().displayImage(dataList.get(0).getHot().get(index).gehotdata3().get(realPosition).geticon(), imageView, options);

			// 添加View到viewpager
			container.addView(view);

			// realPosition is final and captured, so each page opens the banner it shows even
			// after the pager moves on.
			imageView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (dataList.get(0).getHot().get(index).gehotdata3().get(realPosition).gettodo().equals("2")) {
						Log.e("indexmedia_album", "indexmedia_albumindexmedia_albumindexmedia_album");
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						Uri content_url = Uri.parse(dataList.get(0).getHot().get(index).gehotdata3().get(realPosition).getweburl());
						intent.setData(content_url);
						currentActivity.startActivity(intent);
					}else if (dataList.get(0).getHot().get(index).gehotdata3().get(realPosition).gettodo().equals("3")) {

					}  else if (dataList.get(0).getHot().get(index).gehotdata3().get(realPosition).gettodo().equals("4")) {
						Intent intent = new Intent();
						intent.setAction(Intent.ACTION_VIEW);
						Uri content_url = Uri.parse(dataList.get(0).getHot().get(index).gehotdata3().get(realPosition).getweburl());
						intent.setData(content_url);
						currentActivity.startActivity(intent);
					}

				}
			});

			return view;
		}

		/**
		 * Removes the page that instantiateItem added, so the container holds only the pages the
		 * pager keeps alive.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	private class ItemHolder {
		ImageView iv_item;
		ImageView iv_delete;
		RoundedImageView iv_icon;
		TextView tv_title;
		TextView tv_content;
		TextView tv_person;
		TextView tv_read_record;
		TextView tv_time;
		RelativeLayout layout_msg;
		ScrollViewPagers iv_home;
		Handler handlers;
		LinearLayout ll_image;
		LinearLayout index_home;
		ImageView iv_topicon;
		MyGridView lv_remen;
	}


	/**
	 * Grid adapter for a type "2" row over its hotdata2 list; a tap on a cell saves the item
	 * through DBActivityUtils and starts playback.
	 */
	class NoticeAdapters extends BaseAdapter {
		int pos = 0;
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				// 是否缓存在SD卡上
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		public NoticeAdapters(int pos) {
			this.pos = pos;
		}

		@Override
		public int getCount() {
			// If the list can't be read, the count stays 0 and the grid is empty.
			int size=0;
			try {
				size= dataList.get(0).getHot().get(pos).gethotdata2().size();
			}catch (Exception e){


			}
			return size;
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * index is the cell position in hotdata2 and pos is the outer row; a failed read leaves
		 * the recycled cell's previous title and image.
		 */
		@Override
		public View getView(final int index, View convertView, ViewGroup parent) {
			ItemHolder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.wdimage_item, null);
				holder = new ItemHolder();
				holder.iv_item = (ImageView) convertView.findViewById(R.id.iv_item);
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_tile);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			try {
				holder.tv_title.setText(dataList.get(0).getHot().get(pos).gethotdata2().get(index).gettitle());
				ImageLoader.getInstance().displayImage(dataList.get(0).getHot().get(pos).gethotdata2().get(index).geticon(), holder.iv_item, options);
			}catch (Exception e){

			}
			holder.iv_item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The vuid comes from the item's first video entry; this handler has no try,
					// so an item whose video list is empty throws IndexOutOfBoundsException here.
					String videoUnique = dataList.get(0).getHot().get(pos).gethotdata2().get(index).getVideo().get(0).getvideo_unique();
					String icon = dataList.get(0).getHot().get(pos).gethotdata2().get(index).getIcon();
					String audio = dataList.get(0).getHot().get(pos).gethotdata2().get(index).getaudio();
					String title = dataList.get(0).getHot().get(pos).gethotdata2().get(index).gettitle();
						//创建数据库操作对象
					DBActivityUtils tdb = new DBActivityUtils(currentActivity);
					//创建Table表
					tdb.testCreateDB(null);
					// The item is inserted before startLecloudVod, with the same uuid string and
					// video unique that the player receives.
					tdb.testInsert(null, "YOUR_LECLOUD_UUID", videoUnique, title,icon,audio);
					//点播
					startLecloudVod("YOUR_LECLOUD_UUID", videoUnique, index);

				}
			});


			return convertView;
		}

		/*初始化点播
			* @param uuid
		* @param vuid
		* @param index
		*/
		private void startLecloudVod(String uuid, String vuid, int index) {

			// Everything goes into one Bundle stored under the extra key "data", so the receiver
			// must read it with getBundleExtra("data"), not from the top-level extras.
			Intent intent = new Intent(currentActivity, PlayActivity.class);
			Bundle mBundle = new Bundle();
			//在线或离线在这里设置
			mBundle.putInt("playMode", 10000);
			//key
			mBundle.putString("uuid", uuid);
			mBundle.putString("vuid", vuid);
			//pu
			mBundle.putString("pu", "YOUR_LECLOUD_PU");
			//是否启动全景开关
			mBundle.putBoolean("pano", false);
			//是否启动自定义皮肤
			mBundle.putBoolean("hasSkin", false);
			mBundle.putInt("index", index);
			// Sends the whole hotdata2 list along with the tapped index, so the player gets both
			// the list and the start position in it.
			mBundle.putSerializable("mData", (Serializable) dataList.get(0).getHot().get(pos).gethotdata2());
			intent.putExtra("data", mBundle);
			currentActivity.startActivity(intent);
		}



		/**
		 * Caches the cell's image and title views so recycled cells skip findViewById.
		 */
		private class ItemHolder {
			ImageView iv_item;
			ImageView iv_delete;
			RoundedImageView iv_icon;
			TextView tv_title;
			TextView tv_content;
			TextView tv_person;
			TextView tv_read_record;
			TextView tv_time;
			RelativeLayout layout_msg;
			LinearLayout layout_read_record;
		}
	}

	/**
	 * Grid adapter for a type "1" row over its hotdata1 list; tapping a cell opens
	 * MedialistActivity for that album.
	 */
	class NoticeAdapterss extends BaseAdapter {
		int pos = 0;
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				// 是否缓存在SD卡上
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		public NoticeAdapterss(int pos) {
			this.pos = pos;
		}
		@Override
		public int getCount() {
			// If hotdata1 can't be read the count falls back to 4, and getView's try then leaves
			// those four cells unfilled.
			int size=4;
			try {
				size= dataList.get(0).getHot().get(pos).gethotdata1().size();
			}catch (Exception e){


			}
			return size;
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int index, View convertView, ViewGroup parent) {
			ItemHolder holder = null;
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.myimage_item, null);
				holder = new ItemHolder();
				holder.iv_item = (ImageView) convertView.findViewById(R.id.iv_item);
				holder.tv_title = (TextView) convertView.findViewById(R.id.tv_tile);
				convertView.setTag(holder);
			} else {
				holder = (ItemHolder) convertView.getTag();
			}
			try {
				holder.tv_title.setText(dataList.get(0).getHot().get(pos).gethotdata1().get(index).gettitle());
				ImageLoader.getInstance().displayImage(dataList.get(0).getHot().get(pos).gethotdata1().get(index).geticon(), holder.iv_item, options);
			}catch (Exception e){

			}

			// Sends id as "index", albumtype as "type" and the title, all read from the list at
			// tap time.
			holder.iv_item.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(currentActivity, MedialistActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("index", dataList.get(0).getHot().get(pos).gethotdata1().get(index).getid());
					bundle.putString("type", dataList.get(0).getHot().get(pos).gethotdata1().get(index).getalbumtype());
					bundle.putString("title", dataList.get(0).getHot().get(pos).gethotdata1().get(index).gettitle());
					intent.putExtras(bundle);
					currentActivity.startActivity(intent);
				}
			});


			return convertView;
		}


		private class ItemHolder {
			ImageView iv_item;
			ImageView iv_delete;
			RoundedImageView iv_icon;
			TextView tv_title;
			TextView tv_content;
			TextView tv_person;
			TextView tv_read_record;
			TextView tv_time;
			RelativeLayout layout_msg;
			LinearLayout layout_read_record;
		}
	}


	/**
	 * Shared by MyAdapter's banner pages; RGB_565 uses 2 bytes per pixel instead of 4 for
	 * ARGB_8888 and has no alpha, and each grid adapter builds its own copy of these same
	 * settings.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
			// 是否缓存在SD卡上
			.cacheInMemory(true).cacheOnDisk(true)
			.bitmapConfig(Bitmap.Config.RGB_565).build();


}
