/*
 * Builds and shows a modal alert from one layout: title and message text, then a row of
 * equal-width buttons made in code, with any extra buttons first and the confirm button last.
 * Every button dismisses the dialog before it calls its listener.
 */
package com.lormezo.yw.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lormezo.yw.R;

/**
 * 提示对话框：标题、内容、确认按钮及可选的其它按钮
 */
public class PSAlertView {

	public interface OnAlertViewClickListener {
		void OnAlertViewClick();
	}

	/**
	 * 其它按钮排在确认按钮左侧，点击任一按钮都会关闭对话框
	 */
	public static void showAlertView(Context context, String title,
			String message, String confirmText,
			OnAlertViewClickListener confirmListener, String[] otherTexts,
			OnAlertViewClickListener otherListener) {
		final Dialog dialog = new Dialog(context, R.style.alertView);
		View view = LayoutInflater.from(context).inflate(
				R.layout.confirm_alert_view, null);
		((TextView) view.findViewById(R.id.titleTextView)).setText(title);
		((TextView) view.findViewById(R.id.messageTextView)).setText(message);
		LinearLayout buttonLayout = (LinearLayout) view
				.findViewById(R.id.buttonLayout);
		// All extra buttons share one listener, so the callback cannot tell which of them was
		// pressed.
		if (otherTexts != null) {
			for (String text : otherTexts) {
				buttonLayout.addView(createButton(context, dialog, text,
						R.drawable.alert_left_button, otherListener));
			}
		}
		buttonLayout.addView(createButton(context, dialog, confirmText,
				otherTexts == null ? R.drawable.alert_bottom_button
						: R.drawable.alert_right_button, confirmListener));
		dialog.setContentView(view);
		dialog.show();
	}

	private static Button createButton(Context context, final Dialog dialog,
			String text, int background,
			final OnAlertViewClickListener listener) {
		Button button = new Button(context);
		button.setText(text);
		button.setBackgroundResource(background);
		// Width 0 with weight 1 gives each button an equal share of the row; three buttons, for
		// example, take a third each.
		button.setLayoutParams(new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (listener != null) {
					listener.OnAlertViewClick();
				}
			}
		});
		return button;
	}
}
