/*
 * Shows a list of device maps, one Hsn and Hrem per row. Taps on each row's scan and delete images
 * go to one shared MyClickListener, which learns the row from the tapped view's tag. After setData
 * swaps the list, the caller must call notifyDataSetChanged itself.
 */
package com.lormezo.yw.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lormezo.yw.R;

import java.util.HashMap;
import java.util.List;

/**
 * 亲情用户已关联设备列表：每行显示 Hsn、Hrem，扫描及删除按钮交给 MyClickListener
 */
public class ContactsSettingAdapter extends BaseAdapter {
	private Context context;
	private int resource;
	private List<HashMap<String, Object>> data;
	private MyClickListener clickListener;

	/**
	 * 按钮的 tag 是行号，myOnClick 收到行号及被点的按钮
	 */
	public abstract static class MyClickListener implements
			View.OnClickListener {
		public void onClick(View v) {
			// Relies on getView having set the Integer row index as the tag of the tapped view; v
			// tells scan apart from delete.
			myOnClick((Integer) v.getTag(), v);
		}

		public abstract void myOnClick(int position, View v);
	}

	public ContactsSettingAdapter(Context context, int resource,
			List<HashMap<String, Object>> data, MyClickListener clickListener) {
		this.context = context;
		this.resource = resource;
		this.data = data;
		this.clickListener = clickListener;
	}

	public void setData(List<HashMap<String, Object>> data) {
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
		// Reuses a recycled row when one is given; every field below is rewritten, so nothing from
		// the old row shows.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(resource, null);
		}
		HashMap<String, Object> map = data.get(position);
		((TextView) convertView.findViewById(R.id.contacts_setting_device_num))
				.setText(map.get("Hsn").toString());
		((TextView) convertView
				.findViewById(R.id.contacts_setting_device_location))
				.setText(map.get("Hrem").toString());
		View image_scan = convertView.findViewById(R.id.image_scan);
		View image_delete = convertView.findViewById(R.id.image_delete);
		// Tags are set again on every bind because a recycled row still holds the position it
		// showed before, for example 0 when it now shows row 7.
		image_scan.setTag(position);
		image_delete.setTag(position);
		image_scan.setOnClickListener(clickListener);
		image_delete.setOnClickListener(clickListener);
		return convertView;
	}
}
