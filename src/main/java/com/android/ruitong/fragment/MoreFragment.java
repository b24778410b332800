/*
 * Shows the More tab's four entries and starts the matching screen when one is tapped:
 * collections, play history, app downloads or settings. Only collections is gated, on the login
 * flag.
 */
package com.android.ruitong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.ruitong.R;
import com.android.ruitong.SystemActivity;
import com.android.ruitong.boutiqueapplication.ApkDownLoadActivity;
import com.android.ruitong.collects.PlayMusicRecord;
import com.android.ruitong.login.CollectActivity;
import com.android.ruitong.utils.Constant;
import com.dalbedor.base.BaseFragment;

/**
 * 更多：收藏、播放记录、应用下载、设置的入口，与侧边菜单的打开方式相同
 */
public class MoreFragment extends BaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.main_tab4_fragment, container, false);
		view.findViewById(R.id.more_collect).setOnClickListener(this);
		view.findViewById(R.id.more_record).setOnClickListener(this);
		view.findViewById(R.id.more_download).setOnClickListener(this);
		view.findViewById(R.id.more_system).setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		// The switch has no default branch, so taps from any other view do nothing.
		switch (v.getId()) {
		// Constant.ISLOGIN is read at tap time, so a login made later takes effect without
		// rebuilding the fragment.
		case R.id.more_collect:
			// 收藏需要登录
			if (Constant.ISLOGIN) {
				startActivity(new Intent(getActivity(), CollectActivity.class));
			} else {
				Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.more_record:
			startActivity(new Intent(getActivity(), PlayMusicRecord.class));
			break;
		case R.id.more_download:
			startActivity(new Intent(getActivity(), ApkDownLoadActivity.class));
			break;
		case R.id.more_system:
			startActivity(new Intent(getActivity(), SystemActivity.class));
			break;
		}
	}
}
