/*
 * Handles push broadcasts in two ways. When the extras carry a clientid, the whole bundle goes to
 * the main screen's handler as message 1, but only if that screen's static context is set.
 * Otherwise the payload text becomes a notification that opens the main screen.
 */
package com.lormezo.yw;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.NotificationCompat;

import com.lormezo.yw.activity.MainActivity;
import com.lormezo.yw.util.PreferencesUtil;

/**
 * 个推广播接收：ClientId 交给主页面上传；透传消息标记下次打开信息页并发出通知
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String clientId = bundle.getString("clientid");
		if (clientId != null) {
			// With no main screen alive, the client id is dropped here and not kept for later.
			if (MainActivity.context != null) {
				Message msg = new Message();
				msg.what = 1;
				msg.setData(bundle);
				((MainActivity) MainActivity.context).handler.sendMessage(msg);
			}
		} else {
			// 下次回到主页面时打开信息页
			PreferencesUtil.setMainSelectTag("1", context);
			PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
					new Intent(context, MainActivity.class),
					PendingIntent.FLAG_UPDATE_CURRENT);
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
			builder.setSmallIcon(R.drawable.push);
			builder.setContentTitle(context.getString(R.string.app_name));
			builder.setContentText(bundle.getString("payload"));
			builder.setContentIntent(pendingIntent);
			builder.setAutoCancel(true);
			NotificationManager nm = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);
			// The fixed id 1 makes each new message replace the previous notification instead of
			// stacking with it.
			nm.notify(1, builder.build());
		}
	}
}
