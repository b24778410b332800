/*
 * Shows a list of Hotdata2 entries in a focusable popup window that fills the width, is 500 pixels
 * tall and has a white background and the Animation style. The constructor inflates
 * finish_project_popupwindow and attaches a PopWindowsAdapter to its list. It sends taps on the
 * cancel area to the caller's click listener and row taps to the item listener. Its last step,
 * initView(), gives the supplied list to the adapter.
 */
package com.android.ruitong.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.actions.ibluz.factory.IBluzDevice;
import com.actions.ibluz.manager.BluzManager;
import com.actions.ibluz.manager.IMusicManager;
import com.android.ruitong.Adapter.PopWindowsAdapter;
import com.android.ruitong.R;
import com.android.ruitong.javaBean.Hotdata2;

import java.util.ArrayList;
import java.util.List;

public class FinishProjectPopupWindows extends PopupWindow {
	private static final String TAG = "FinishProjectPopupWindows";
	private IMusicManager mMusicManager;
	private BluzManager mBluzManager = null;
	private IBluzDevice mBluzConnector = null;
	List<Hotdata2> playData = new ArrayList<Hotdata2>();
	public Activity context = null;
	private View mView;
	private ListView lv_musiclist;
	public RelativeLayout popupwindow_cancelrl;

	PopWindowsAdapter popWindowsAdapter;

	public FinishProjectPopupWindows(Activity context,
			View.OnClickListener itemsOnClick, AdapterView.OnItemClickListener mOnItemClickListener,List<Hotdata2> playData) {
		super(context);
		// Replaces the empty default list with the caller's list, which initView() later hands to
		// the adapter.
		this.playData=playData;
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.finish_project_popupwindow, null);
		// The adapter is attached to the list before it has data; initView() fills it at the end
		// of the constructor.
		popWindowsAdapter = new PopWindowsAdapter(context);
		lv_musiclist = (ListView) mView.findViewById(R.id.lv_musiclist);
		lv_musiclist.setAdapter(popWindowsAdapter);
		popupwindow_cancelrl = (RelativeLayout) mView
				.findViewById(R.id.popupwindow_cancelrl);
		popupwindow_cancelrl.setOnClickListener(itemsOnClick);
		lv_musiclist.setOnItemClickListener(mOnItemClickListener);
		// 设置弹出窗体的View
		this.setContentView(mView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
		// 设置弹出窗体的高
		this.setHeight(500);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.Animation);
		// 实例化一个ColorDrawable颜色为白色
		ColorDrawable dw = new ColorDrawable(0xffffffff);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);
		// Runs last, after the adapter is attached to the ListView, so the notify call in
		// initView() refreshes the visible list.
		initView();
	}

	private void initView() {
		
		
		// A null playData reaches the adapter unchanged; nothing here checks it.
		popWindowsAdapter.setDataList(playData);
		popWindowsAdapter.notifyDataSetChanged();
	}
}
