/*
 * Shows the More tab layout and opens the personal center when tv_h1 is tapped; the fragment
 * itself serves as the click listener.
 */
package com.lormezo.yw.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lormezo.yw.R;
import com.lormezo.yw.activity.home.PersonalCenterActvity;

/**
 * Fragment 更多：进入个人中心
 */
@SuppressLint("ValidFragment")
public class MoreFragment extends BasicFragment {
	private Context context;

	public MoreFragment(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View moreLayout = inflater.inflate(R.layout.fragment_more, container, false);
		moreLayout.findViewById(R.id.tv_h1).setOnClickListener(this);
		return moreLayout;
	}

	@Override
	public void onClick(View v) {
		// Runs the base class handler first, then handles the one view this fragment wires up; any
		// other id falls through.
		super.onClick(v);
		switch (v.getId()) {
		case R.id.tv_h1:
			PersonalCenterActvity.gotoPage(context, null);
			break;
		default:
			break;
		}
	}
}
