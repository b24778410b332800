/*
 * Shows a popup list of Hotdata2 entries, each row an icon and a title, over a translucent
 * background. Either constructor inflates the layout, binds an adapter over the caller's list and
 * sets the popup's size, focus, animation and background. Tapping a row's icon dismisses the popup
 * and sends a message to the caller's Handler with what set to REFRESH and arg1 set to the row
 * position. Tapping the outer layout, or releasing a touch above it, only dismisses.
 */
package com.android.ruitong.vidio;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ruitong.R;
import com.android.ruitong.javaBean.Hotdata2;
import com.android.ruitong.musicplayer.BitmapUtils;
import com.android.ruitong.utils.DensityUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/*
 * 弹出到对话框界面
 */
public class MySelectPicPopupWindow extends PopupWindow {
	
	/**
	 * Sent as msg.what, so the Handler passed in must check for this value to react to a
	 * selection.
	 */
	private static final int REFRESH = 4;
	private BitmapUtils bitmapUtils;
	/**
	 * The empty list is only a starting value: each constructor replaces it with the caller's list
	 * reference, which both adapters then index by row position.
	 */
	private List<Hotdata2> playData = new ArrayList<Hotdata2>();

	/**
	 * Shared by both adapters; RGB_565 stores 2 bytes per pixel instead of 4 with ARGB_8888, at
	 * the cost of alpha, and the icons are cached both in memory and on disk.
	 */
	DisplayImageOptions options = new DisplayImageOptions.Builder()
	.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	private View mMenuView;
	private Activity context;
	private RelativeLayout pop_layout;
	private ListView lv_pop;
	private Handler handler;

	/**
	 * Width wraps the content, the background is 0xb0000000 (alpha 176 of 255, about 69% opaque),
	 * and rows come from MyPopAdapters.
	 */
	public MySelectPicPopupWindow(Activity context,
			 OnClickListener itemsOnClick,List<Hotdata2> playData,final int t,Handler handler) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with a null root means the layout root's own layout_ attributes are not
		// applied; the popup's size comes from setWidth and setHeight below.
		mMenuView = inflater.inflate(R.layout.alert_dialog, null);
		
		this.context = context;
		this.handler = handler;
		// Must run before the adapter is set, since getCount reads playData as soon as the
		// ListView asks for rows.
		this.playData = playData;

		pop_layout = (RelativeLayout) mMenuView.findViewById(R.id.pop_layout);
		lv_pop = (ListView) mMenuView.findViewById(R.id.lv_pop);

		lv_pop.setAdapter(new MyPopAdapters());
		lv_pop.setOnItemClickListener(new MyOnItemClickListener());

		// A tap on the layout itself dismisses, but taps that land on the list's rows are handled
		// by the rows' own views.
		pop_layout.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dismiss();
			}
		});

		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// The layout's top and the touch Y are both measured against mMenuView, so with
				// top 300, a release at y=120 dismisses and a release at y=400 keeps the popup.
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every touch on the content view, including the down
				// event, so the up event reaches this listener.
				return true;
			}
		});

	}
	
	/**
	 * Same setup as the first constructor, but with a fixed width of 140dp converted to pixels, a
	 * lighter 0x88000000 background (alpha 136 of 255, about 53%) and MyPopAdapter for rows.
	 */
	public MySelectPicPopupWindow(Activity context,
			 OnClickListener itemsOnClick,List<Hotdata2> playData,Handler handler) {
		super(context);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.alert_dialog, null);
		
		this.context = context;
		this.handler = handler;
		this.playData = playData;

		pop_layout = (RelativeLayout) mMenuView.findViewById(R.id.pop_layout);
		lv_pop = (ListView) mMenuView.findViewById(R.id.lv_pop);

		lv_pop.setAdapter(new MyPopAdapter());
		lv_pop.setOnItemClickListener(new MyOnItemClickListener());
		
		pop_layout.setOnClickListener(new OnClickListener() {

			public void onClick(View v) {
				dismiss();
			}
		});

		this.setContentView(mMenuView);
		// 设置SelectPicPopupWindow弹出窗体的宽
		this.setWidth(DensityUtil.dip2px(context, 140));
		// 设置SelectPicPopupWindow弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置SelectPicPopupWindow弹出窗体可点击
		this.setFocusable(true);
		// 设置SelectPicPopupWindow弹出窗体动画效果
		this.setAnimationStyle(R.style.AnimBottom);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0x88000000);
		// 设置SelectPicPopupWindow弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// mMenuView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
		mMenuView.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int height = mMenuView.findViewById(R.id.pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < height) {
						dismiss();
					}
				}
				return true;
			}
		});

	}

	/**
	 * Row taps have no effect; a selection is reported only through the icon listener set in
	 * getView.
	 */
	class MyOnItemClickListener implements OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

		}
	}

	/**
	 * One row per playData entry; getItem and getItemId carry no data, so code needing an entry
	 * must index playData directly.
	 */
	class MyPopAdapter extends BaseAdapter {



		@Override
		public int getCount() {
			return playData.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// The holder saved in the row's tag lets a recycled row skip the findViewById lookups.
			ViewHodle hodle = null;
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.ppw_item, null);
				hodle = new ViewHodle();
				hodle.iv_pop_item = (ImageView) convertView.findViewById(R.id.iv_pop_item);
				hodle.tv_pop_item = (TextView) convertView.findViewById(R.id.tv_pop_item);
				convertView.setTag(hodle);				
			} else {
				hodle = (ViewHodle) convertView.getTag();
			}
			// Set again on every call because a recycled row can now show a different position;
			// the listener captures this call's position.
			hodle.iv_pop_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
					Log.e("AAA","发消息");
					// obtainMessage takes a message from the shared pool with its target already
					// set to this handler.
					Message msg = handler.obtainMessage();
					msg.what = REFRESH;
					msg.arg1 = position;
					handler.sendMessage(msg);
				}
			});
			// The icon loads asynchronously; a recycled row keeps its old image until the new load
			// finishes.
			ImageLoader.getInstance().displayImage(playData.get(position).geticon(),hodle.iv_pop_item, options);
			hodle.tv_pop_item.setText(playData.get(position).gettitle());
			return convertView;
		}


	}
	
	/**
	 * Builds rows the same way as MyPopAdapter and reports icon taps the same way; it is used by
	 * the first constructor.
	 */
	class MyPopAdapters extends BaseAdapter {



		@Override
		public int getCount() {
			return playData.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHodle hodle = null;
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.ppw_item, null);
				hodle = new ViewHodle();
				hodle.iv_pop_item = (ImageView) convertView.findViewById(R.id.iv_pop_item);
				hodle.tv_pop_item = (TextView) convertView.findViewById(R.id.tv_pop_item);
				convertView.setTag(hodle);				
			} else {
				hodle = (ViewHodle) convertView.getTag();
			}
			hodle.iv_pop_item.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
					Log.e("AAA","发消息");
					Message msg = handler.obtainMessage();
					msg.what = REFRESH;
					msg.arg1 = position;
					handler.sendMessage(msg);
				}
			});
			ImageLoader.getInstance().displayImage(playData.get(position).geticon(),hodle.iv_pop_item, options);
			hodle.tv_pop_item.setText(playData.get(position).gettitle());
			return convertView;
		}


	}

	/**
	 * Kept in a row's tag so that getView can reuse the child views of a recycled row.
	 */
	static class ViewHodle {
		public ImageView iv_pop_item;
		public TextView tv_pop_item;
	}
}
