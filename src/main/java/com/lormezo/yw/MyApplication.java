/*
 * Keeps the running Application in a static field and a list of registered activities, so that
 * exit can finish every activity added so far in one call.
 */
package com.lormezo.yw;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用入口：保存打开的页面，以便一次全部关闭
 */
public class MyApplication extends Application {

	/** 启动页的类名，角标广播用 */
	public static String launcherActivityClassName = "com.lormezo.yw.activity.MainActivity";

	private static MyApplication instance;

	private List<Activity> activityList = new ArrayList<Activity>();

	@Override
	public void onCreate() {
		super.onCreate();
		// Set only here, so getInstance returns null until the framework has created the
		// application.
		instance = this;
	}

	public static MyApplication getInstance() {
		return instance;
	}

	// 添加页面
	public void addActivity(Activity activity) {
		activityList.add(activity);
	}

	// 关闭全部页面
	public void exit() {
		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
