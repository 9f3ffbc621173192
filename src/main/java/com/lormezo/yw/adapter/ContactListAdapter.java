/*
 * A ListView adapter for contacts, where each row is a HashMap read through the keys wsUserTel,
 * wsUserName, wsUserTelCp and wsUserJob. Rows are recycled, with a ViewHolder kept in each view's
 * tag. The delete area opens a confirm dialog, and on confirm it sends the row position to the
 * Handler passed in at construction, so the Handler's owner does the actual removal. setData only
 * swaps the list, so the caller must call notifyDataSetChanged for the rows to redraw.
 */
package com.lormezo.yw.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormezo.yw.R;
import com.lormezo.yw.view.PSAlertView;

import java.util.HashMap;
import java.util.List;

public class ContactListAdapter extends BaseAdapter {
	private Context context;// 上下文环境
	private List<HashMap<String, Object>> data;// 列表数据集合
	/**
	 * Shared field that each getView call overwrites; it is only meaningful within a single call.
	 */
	ViewHolder holder = null;
	private Handler handler;

	public void setData(List<HashMap<String, Object>> data) {
		this.data = data;
	}

	public ContactListAdapter(Context context,
                              List<HashMap<String, Object>> data, Handler handler) {
		this.context = context;
		this.data = data;
		this.handler = handler;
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

	public View getView(final int position, View convertView, ViewGroup parent) {
		// A null convertView means a new row: inflate it, look up its children once and store them
		// in the tag. A recycled row reuses the stored holder.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.contact_list_item, null);
			holder.layout_delete_btn = (LinearLayout) convertView
					.findViewById(R.id.layout_delete_btn);
			holder.tv_phone_number = (TextView) convertView
					.findViewById(R.id.tv_phone_number);
			holder.tv_contact_name = (TextView) convertView
					.findViewById(R.id.tv_contact_name);
			holder.tv_operator = (TextView) convertView
					.findViewById(R.id.tv_operator);
			holder.tv_remarks = (TextView) convertView
					.findViewById(R.id.tv_remarks);

			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Every row map must hold non-null values for these four keys, since toString is called on
		// each one.
		holder.tv_phone_number.setText(data.get(position).get("wsUserTel")
				.toString());
		holder.tv_contact_name.setText(data.get(position).get("wsUserName")
				.toString());
		holder.tv_operator.setText(data.get(position).get("wsUserTelCp")
				.toString());
		holder.tv_remarks.setText(data.get(position).get("wsUserJob")
				.toString());

		// The listener is set again on every bind so that a recycled row captures its current
		// position rather than the one from its earlier use.
		holder.layout_delete_btn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PSAlertView.showAlertView(context, "联系人列表", "是否删除此联系人", "确定",
						new PSAlertView.OnAlertViewClickListener() {

							@Override
							public void OnAlertViewClick() {
								// what carries the index the row had when it was bound. The
								// Handler's owner maps it back into its own list.
								Message message = new Message();
								message.what = position;
								handler.sendMessage(message);
							}

						}, new String[] { "取消" }, null);

			}
		});

		return convertView;
	}

	public final class ViewHolder {
		public LinearLayout layout_delete_btn;
		public TextView tv_phone_number;
		public TextView tv_contact_name;
		public TextView tv_operator;
		public TextView tv_remarks;

	}
}
