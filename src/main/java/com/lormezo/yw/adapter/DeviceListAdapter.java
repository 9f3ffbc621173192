/*
 * An adapter for device status rows, each a HashMap of readings, SN, location (Hadr) and record
 * time. deviceType picks the row background (1 monitor, 2 warning, any other value the layout
 * default) and shows the selection checkbox only when it is 0. Checkbox changes go through
 * MyCheckedChangeListener, which recovers the row from the checkbox tag. Tapping a row opens
 * DeviceSetting with that row's SN and Hadr as "location".
 */
package com.lormezo.yw.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lormezo.yw.R;
import com.lormezo.yw.activity.device.DeviceSetting;

import java.util.HashMap;
import java.util.List;

public class DeviceListAdapter extends BaseAdapter {
	private Context context;
	private List<HashMap<String, Object>> list;

	private int deviceType;
	private MyCheckedChangeListener changeListener;

	/**
	 * Adapts OnCheckedChangeListener by casting the button's tag to Integer as the row position.
	 * The tag must already hold the position when a check change fires.
	 */
	public abstract static class MyCheckedChangeListener implements
			CompoundButton.OnCheckedChangeListener {

		public void onCheckedChanged(CompoundButton view, boolean check) {
			myOnCheckedChanged((Integer) view.getTag(), view, check);
		}

		public abstract void myOnCheckedChanged(int position, View view,
				boolean check);
	}

	public DeviceListAdapter(Context context,
                             List<HashMap<String, Object>> list, int deviceType,
                             MyCheckedChangeListener changeListener) {
		this.context = context;
		this.list = list;
		this.deviceType = deviceType;
		this.changeListener = changeListener;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("NewApi")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a fresh row is inflated on every call. No listener or check
		// state carries over from another row.
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_view_page_list, null);
		if (deviceType == 1) {
			view.setBackground(context.getResources().getDrawable(
					R.drawable.device_list_item_monitor_bg));
		} else if (deviceType == 2) {
			view.setBackground(context.getResources().getDrawable(
					R.drawable.device_list_item_warning_bg));
		}
		// Padding is set after the background because a drawable background replaces the view's
		// padding. The result is 0 on three sides and 30 px at the bottom.
		view.setPadding(0, 0, 0, 30);
		TextView tv_device_state = (TextView) view
				.findViewById(R.id.tv_device_state);
		TextView tv_device_temperature = (TextView) view
				.findViewById(R.id.tv_device_temperature);
		TextView tv_device_smoke = (TextView) view
				.findViewById(R.id.tv_device_smoke);
		TextView tv_device_co = (TextView) view.findViewById(R.id.tv_device_co);
		TextView tv_device_semaphore = (TextView) view
				.findViewById(R.id.tv_device_semaphore);
		TextView tv_device_shift = (TextView) view
				.findViewById(R.id.tv_device_shift);
		TextView tv_device_power = (TextView) view
				.findViewById(R.id.tv_device_power);
		TextView tv_device_sn = (TextView) view.findViewById(R.id.tv_device_sn);
		TextView tv_device_location = (TextView) view
				.findViewById(R.id.tv_device_location);
		TextView tv_device_record_time = (TextView) view
				.findViewById(R.id.tv_device_record_time);

		CheckBox cb_select_btn = (CheckBox) view
				.findViewById(R.id.cb_select_btn);

		HashMap<String, Object> map = list.get(position);
		tv_device_state.setText(map.get("ReType").toString());
		tv_device_temperature.setText(map.get("Temperature").toString());
		tv_device_smoke.setText(map.get("Smoke").toString());
		tv_device_co.setText(map.get("CO").toString());
		// RecordTimeColor "gray" shows "丢失" and "black" shows "正常". Any other value leaves the
		// layout's own text.
		if ("gray".equals(map.get("RecordTimeColor").toString())) {
			tv_device_semaphore.setText("丢失");
		} else if ("black".equals(map.get("RecordTimeColor").toString())) {
			tv_device_semaphore.setText("正常");
		}
		tv_device_shift.setText(map.get("MotionName").toString());
		tv_device_power.setText(map.get("PowerName").toString());
		tv_device_sn.setText(map.get("SN").toString());
		tv_device_location.setText(map.get("Hadr").toString());
		tv_device_record_time.setText(map.get("RecordTime").toString());

		// isCheck "0" unchecks the box; any other value, such as "1", checks it.
		if (deviceType == 0) {
			cb_select_btn.setVisibility(View.VISIBLE);

			if ("0".equals(map.get("isCheck").toString())) {
				// setChecked runs before the listener is attached, so restoring the saved state
				// does not call changeListener. Only later user taps do.
				cb_select_btn.setChecked(false);
			} else {
				cb_select_btn.setChecked(true);
			}
			cb_select_btn.setOnCheckedChangeListener(changeListener);
			// Tagging the position here, before the row is returned, means it is in place before
			// the user can toggle the box.
			cb_select_btn.setTag(position);
		} else {
			cb_select_btn.setVisibility(View.GONE);
		}

		// At click time it reads list.get(position) again, so it uses whatever entry sits at that
		// index then.
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("SN", list.get(position).get("SN").toString());
				bundle.putString("location", list.get(position).get("Hadr")
						.toString());
				DeviceSetting.gotoPage(context, bundle);
			}
		});
		return view;
	}
}
