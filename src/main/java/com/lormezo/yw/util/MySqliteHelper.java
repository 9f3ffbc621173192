/*
 * Creates the local message table with an autoincrement id and text columns named by ToolUtil, and
 * on a version upgrade drops the table and creates it again.
 */
package com.lormezo.yw.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 消息表 MESSAGELIST，列名见 ToolUtil
 */
public class MySqliteHelper extends SQLiteOpenHelper {

	public MySqliteHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + ToolUtil.tablename + " (" + ToolUtil.id
				+ " INTEGER PRIMARY KEY AUTOINCREMENT, " + ToolUtil.msgid
				+ " TEXT, " + ToolUtil.tel + " TEXT, " + ToolUtil.rem
				+ " TEXT, " + ToolUtil.temperature + " TEXT, " + ToolUtil.smoke
				+ " TEXT, " + ToolUtil.co + " TEXT, " + ToolUtil.motion
				+ " TEXT, " + ToolUtil.power + " TEXT, " + ToolUtil.lost
				+ " TEXT, " + ToolUtil.time + " TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Every stored message is lost on upgrade, because the table is dropped before onCreate
		// rebuilds it empty.
		db.execSQL("DROP TABLE IF EXISTS " + ToolUtil.tablename);
		onCreate(db);
	}
}
