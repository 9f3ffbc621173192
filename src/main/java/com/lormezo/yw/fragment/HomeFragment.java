/*
 * Builds the home grid from two parallel arrays, icons and names, turning each pair into a map for
 * a SimpleAdapter, and opens the matching page when a cell is tapped. The tapped position is the
 * array index, so icons, names and the switch cases must keep the same order.
 */
package com.lormezo.yw.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.lormezo.yw.R;
import com.lormezo.yw.activity.home.AddContactActvitiy;
import com.lormezo.yw.activity.home.AddDeviceActivity;
import com.lormezo.yw.activity.home.ContactListActvitiy;
import com.lormezo.yw.activity.home.SystemScoreActvitiy;
import com.lormezo.yw.activity.home.SystemSettingActvitiy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Fragment 首页：功能宫格
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends BasicFragment implements AdapterView.OnItemClickListener {
	/**
	 * Kept from the constructor and used both for the grid adapter and as the context of every
	 * gotoPage call.
	 */
	private Context context;
	private int[] icons = { R.drawable.index_add_advice,
			R.drawable.index_add_contacts, R.drawable.index_contacts_list,
			R.drawable.index_system_score, R.drawable.index_system_setting };
	/**
	 * Must have at least as many entries as icons, because the loop runs to icons.length and
	 * indexes names with the same i.
	 */
	private String[] names = { "添加设备", "添加联系人", "联系人列表", "系统评分", "系统设置" };

	public HomeFragment(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View homeLayout = inflater.inflate(R.layout.fragment_home, container, false);
		List<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
		for (int i = 0; i < icons.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("img", icons[i]);
			map.put("text", names[i]);
			items.add(map);
		}
		GridView index_gridView = (GridView) homeLayout.findViewById(R.id.index_gridView);
		// The key img feeds the drawable id to index_grid_item_img and text feeds the label to
		// index_grid_item_text, matched by array order.
		index_gridView.setAdapter(new SimpleAdapter(context, items,
				R.layout.index_grid_item, new String[] { "img", "text" },
				new int[] { R.id.index_grid_item_img, R.id.index_grid_item_text }));
		index_gridView.setOnItemClickListener(this);
		return homeLayout;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 2, for example, is the third cell, built from icons[2] and names[2], and opens
		// ContactListActvitiy; any position above 4 does nothing.
		switch (position) {
		case 0:
			AddDeviceActivity.gotoPage(context, null);
			break;
		case 1:
			AddContactActvitiy.gotoPage(context, null);
			break;
		case 2:
			ContactListActvitiy.gotoPage(context, null);
			break;
		case 3:
			SystemScoreActvitiy.gotoPage(context, null);
			break;
		case 4:
			SystemSettingActvitiy.gotoPage(context, null);
			break;
		}
	}
}
