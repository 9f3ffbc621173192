/*
 * An adapter for a list of wsMessage entries, recycling rows through a ViewHolder kept in the view
 * tag. Each row shows the entry's time and a message built from getRem. The reading fields enabled
 * by the five PreferencesUtil flags (the switches on the settings screen) are appended, followed
 * by a fixed suffix. The flags are read on every bind, so a changed setting shows on the next
 * redraw.
 */
package com.lormezo.yw.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lormezo.yw.R;
import com.lormezo.yw.entity.wsMessage;
import com.lormezo.yw.util.PreferencesUtil;

import java.util.List;

@SuppressLint("NewApi")
public class InfoListAdapter extends BaseAdapter {
	private Context context;
	private List<wsMessage> list;

	public InfoListAdapter(Context context, List<wsMessage> list) {
		this.context = context;
		this.list = list;
	}

	/**
	 * Only swaps the list; the caller must call notifyDataSetChanged for the rows to redraw.
	 */
	public void setData(List<wsMessage> list) {
		this.list = list;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_info_list, null);
			holder = new ViewHolder();
			holder.tv_msg_type = (TextView) convertView
					.findViewById(R.id.tv_msg_type);
			holder.tv_msg_time = (TextView) convertView
					.findViewById(R.id.tv_msg_time);
			holder.tv_msg_contents = (TextView) convertView
					.findViewById(R.id.tv_msg_contents);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		wsMessage entity = list.get(position);
		holder.tv_msg_time.setText(entity.getTime() );
		
		// The append order is fixed: temperature, smoke, CO, motion, power, with no separators
		// added. For example, rem "A" with only temperature "B" and power "E" enabled gives
		// "ABE,请加强该处巡查".
		String str = entity.getRem();
		if(PreferencesUtil.getTemperatureState(context)){
			str+=entity.getTemperature();
		}
		if(PreferencesUtil.getSmokeState(context)){
			str+=entity.getSmoke();
		}
		if(PreferencesUtil.getCombustibleState(context)){
			str+=entity.getCO();
		}
		if(PreferencesUtil.getShiftState(context)){
			str+=entity.getMotion();
		}
		if(PreferencesUtil.getPowerState(context)){
			str+=entity.getPower();
		}
		str+=",请加强该处巡查";
		holder.tv_msg_contents.setText(str);
		return convertView;
	}

	class ViewHolder {
		TextView tv_msg_type;
		TextView tv_msg_time;
		TextView tv_msg_contents;
	}
}
