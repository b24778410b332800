/*
 * Shows BluzManagerData.PListEntry items in a focusable popup window that fills the width, is 1000
 * pixels tall and has a white background and the Animation style. The construction steps are the
 * same as the Hotdata2 popup: inflate finish_project_popupwindow, attach a TOWPopWindowsAdapter to
 * the list, route cancel-area taps and row taps to the caller's listeners, and load the data in
 * initView(). The constructor writes an info log entry each time a popup is built.
 */
package com.android.ruitong.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.actions.ibluz.factory.IBluzDevice;
import com.actions.ibluz.manager.BluzManager;
import com.actions.ibluz.manager.BluzManagerData;
import com.actions.ibluz.manager.IMusicManager;
import com.android.ruitong.Adapter.TOWPopWindowsAdapter;
import com.android.ruitong.R;

import java.util.ArrayList;
import java.util.List;

public class FinishProjectPopupWindowsTow extends PopupWindow {
	private static final String TAG = "FinishProjectPopupWindows";
	private IMusicManager mMusicManager;
	private BluzManager mBluzManager = null;
	private IBluzDevice mBluzConnector = null;
	List<BluzManagerData.PListEntry> playData = new ArrayList<BluzManagerData.PListEntry>();
	public Activity context = null;
	private View mView;
	private ListView lv_musiclist;
	public RelativeLayout popupwindow_cancelrl;

	TOWPopWindowsAdapter popWindowsAdapter;

	public FinishProjectPopupWindowsTow(Activity context,
			View.OnClickListener itemsOnClick,
			AdapterView.OnItemClickListener mOnItemClickListener,
			List<BluzManagerData.PListEntry> playData) {

		super(context);
		// Logged once for each new popup, so the log shows how often the window is created.
		Log.i(TAG, "FinishProjectPopupWindow 方法已被调用");
		// The caller's PListEntry list replaces the empty default, and initView() passes it to the
		// adapter.
		this.playData = playData;
		this.context = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mView = inflater.inflate(R.layout.finish_project_popupwindow, null);
		popWindowsAdapter = new TOWPopWindowsAdapter(context);
		lv_musiclist = (ListView) mView.findViewById(R.id.lv_musiclist);
		lv_musiclist.setAdapter(popWindowsAdapter);
		popupwindow_cancelrl = (RelativeLayout) mView
				.findViewById(R.id.popupwindow_cancelrl);
		// The cancel area only forwards the tap to the caller's listener.
		popupwindow_cancelrl.setOnClickListener(itemsOnClick);
		lv_musiclist.setOnItemClickListener(mOnItemClickListener);
		// 设置弹出窗体的View
		this.setContentView(mView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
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
		// Called after setAdapter, so notifyDataSetChanged in initView() refreshes a list that is
		// already bound.
		initView();
	}

	private void initView() {

		popWindowsAdapter.setDataList(playData);
		popWindowsAdapter.notifyDataSetChanged();
	}
}
