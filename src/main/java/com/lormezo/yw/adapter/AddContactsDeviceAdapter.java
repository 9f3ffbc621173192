/*
 * Lists devices from the caller's list of maps, showing each map's Hsn and Hrem. The user's choice
 * is written back into that same map under isAdd, so the caller reads the selection from its own
 * list once the user is done.
 */
package com.lormezo.yw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lormezo.yw.R;

import java.util.HashMap;
import java.util.List;

/**
 * 选择设备列表：勾选把 isAdd 置为 "1"，取消置为 "0"；tag 为 "1" 的设备已关联，显示为已勾选且不可改
 */
public class AddContactsDeviceAdapter extends BaseAdapter {
	private Context context;
	private int resource;
	private List<HashMap<String, Object>> data;

	public AddContactsDeviceAdapter(Context context, int resource,
			List<HashMap<String, Object>> data) {
		this.context = context;
		this.resource = resource;
		this.data = data;
	}

	@Override
	public int getCount() {
		return data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is ignored, so a checkbox never
		// carries another row's listener over.
		View view = LayoutInflater.from(context).inflate(resource, null);
		final HashMap<String, Object> map = data.get(position);
		((TextView) view.findViewById(R.id.contacts_setting_device_num))
				.setText(map.get("Hsn").toString());
		((TextView) view.findViewById(R.id.contacts_setting_device_location))
				.setText(map.get("Hrem").toString());
		CheckBox item_check = (CheckBox) view.findViewById(R.id.item_check);
		// Rows tagged "1" get no listener, so their isAdd value is never changed here.
		if ("1".equals(map.get("tag"))) {
			item_check.setChecked(true);
			item_check.setEnabled(false);
		} else {
			// Restores the earlier choice when the row is drawn again, for example after scrolling
			// back to it.
			item_check.setChecked("1".equals(map.get("isAdd")));
			item_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton buttonView,
						boolean isChecked) {
					map.put("isAdd", isChecked ? "1" : "0");
				}
			});
		}
		return view;
	}
}
