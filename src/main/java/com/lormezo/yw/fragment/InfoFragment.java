/*
 * Shows locally stored messages in a list. onCreateView opens the message database and loads every
 * row into the adapter. Each time the fragment becomes visible again, onHiddenChanged reloads the
 * rows, so new messages appear without rebuilding the view.
 */
package com.lormezo.yw.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.lormezo.yw.R;
import com.lormezo.yw.adapter.InfoListAdapter;
import com.lormezo.yw.util.OperationInfoDatabase;

/**
 * Fragment 信息列表：显示本地保存的消息，最新的在前
 */
@SuppressLint("ValidFragment")
public class InfoFragment extends BasicFragment {
	private Context context;
	private OperationInfoDatabase database;
	private InfoListAdapter adapter;

	public InfoFragment(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View infoLayout = inflater.inflate(R.layout.fragment_info, container, false);
		database = new OperationInfoDatabase(context);
		adapter = new InfoListAdapter(context, database.findByAll());
		ListView lv_info_list = (ListView) infoLayout.findViewById(R.id.lv_info_list);
		lv_info_list.setAdapter(adapter);
		return infoLayout;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// Reloads only when the fragment becomes visible, never when it is being hidden.
		if (!hidden) {
			refreshData();
		}
	}

	/**
	 * 重新读取本地消息
	 */
	public void refreshData() {
		// Requires onCreateView to have run first, since database and adapter are created there;
		// the adapter gets a fresh list instead of patching the old one.
		adapter.setData(database.findByAll());
		adapter.notifyDataSetChanged();
	}
}
