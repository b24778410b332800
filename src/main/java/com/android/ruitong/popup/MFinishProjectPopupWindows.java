/*
 * Builds a narrow popup window, 300 by 1000 pixels, that is focusable and has a white background
 * and the Animation style, around the minish_project_popupwindow layout. The constructor attaches
 * an mPopWindowsAdapter to the list and routes row taps and taps on the cancel area to the
 * caller's listeners. It keeps the passed string array in shuzu. initView() runs last.
 */
package com.android.ruitong.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.actions.ibluz.factory.IBluzDevice;
import com.actions.ibluz.manager.BluzManager;
import com.actions.ibluz.manager.IMusicManager;
import com.android.ruitong.Adapter.mPopWindowsAdapter;
import com.android.ruitong.R;

public class MFinishProjectPopupWindows extends PopupWindow {
	private static final String TAG = "FinishProjectPopupWindows";
	private IMusicManager mMusicManager;
	private BluzManager mBluzManager = null;
	private IBluzDevice mBluzConnector = null;
	public Activity context = null;
	private View mView;
	private ListView lv_musiclist;
	public RelativeLayout popupwindow_cancelrl;
	/**
	 * Starts as an empty array until the constructor assigns the caller's array.
	 */
	String [] shuzu=new String[] {};
	mPopWindowsAdapter popWindowsAdapter;

	public MFinishProjectPopupWindows(Activity context,
			View.OnClickListener itemsOnClick, AdapterView.OnItemClickListener mOnItemClickListener,String [] shuzu) {
		super(context);
		this.context = context;
		  this.shuzu=shuzu;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.minish_project_popupwindow, null);
		// The adapter takes the Activity itself, so the popup must be built from an Activity
		// rather than any other Context.
		popWindowsAdapter = new mPopWindowsAdapter(context);
		lv_musiclist = (ListView) mView.findViewById(R.id.lv_musiclist);
		lv_musiclist.setAdapter(popWindowsAdapter);
		popupwindow_cancelrl = (RelativeLayout) mView
				.findViewById(R.id.popupwindow_cancelrl);
		popupwindow_cancelrl.setOnClickListener(itemsOnClick);
		// The caller's listener receives the row position of the tapped item.
		lv_musiclist.setOnItemClickListener(mOnItemClickListener);
		// 设置弹出窗体的View
		this.setContentView(mView);
		// 设置弹出窗体的宽
		this.setWidth(300);
		// 设置弹出窗体的高
		this.setHeight(1000);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.Animation);
		// 实例化一个ColorDrawable颜色为白色
		ColorDrawable dw = new ColorDrawable(0xffffffff);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// Called after the list and listeners are wired, as the last constructor step.
		initView();
	}

	private void initView() {
		
	}
}
