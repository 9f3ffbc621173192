/*
 * Stand-in for the Getui push SDK (not served by any registry here). initialize() gives this
 * install a client id, kept in its own preferences, and hands it to the app by a broadcast to the
 * app's own package: action com.igexin.sdk.action.PUSH with the extra "clientid". A pushed message
 * arrives the same way with the extra "payload" (the text); no push server runs here, so a run or
 * a test sends that broadcast itself.
 */
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

public class PushManager {
	public static final String ACTION = "com.igexin.sdk.action.PUSH";

	private static final PushManager instance = new PushManager();

	public static PushManager getInstance() {
		return instance;
	}

	public void initialize(Context context) {
		SharedPreferences preferences = context.getSharedPreferences("igexin", Context.MODE_PRIVATE);
		String clientId = preferences.getString("clientid", null);
		if (clientId == null) {
			clientId = UUID.randomUUID().toString().replace("-", "");
			preferences.edit().putString("clientid", clientId).commit();
		}
		Intent intent = new Intent(ACTION);
		intent.setPackage(context.getPackageName());
		intent.putExtra("clientid", clientId);
		context.sendBroadcast(intent);
	}
}
