/*
 * Stores message records in the MESSAGELIST SQLite table and maps its rows to wsMessage objects.
 * The constructor opens a writable database once through MySqliteHelper, and every method then
 * uses that single handle, so an instance must be built before any query or write. Writes take a
 * HashMap whose keys Id, Tel, Rem, Temperature, Smoke, CO, Motion, Power, Lost and Time fill the
 * matching columns, with Id going into MSGID. Reads copy each column back as a string, and the
 * row's own _id becomes the message id. deleteData matches on _id, while findById and updateById
 * match on MSGID.
 */
package com.lormezo.yw.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lormezo.yw.entity.wsMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OperationInfoDatabase {

    /**
     * Opened once in the constructor and shared by every query, update, insert and delete below.
     */
    private SQLiteDatabase mySqLiteDatabase;
    private Context context;
    // 版本
    public static final int DATABASE_VERSION = 3;
    // 数据库全称
    public static final String dbName = "LormeZo.db";

    public OperationInfoDatabase(Context context) {
        this.context = context;
        // Passes the file name and DATABASE_VERSION to MySqliteHelper, so raising that constant
        // changes the version the database is opened with.
        MySqliteHelper sql = new MySqliteHelper(context, dbName, null,
                DATABASE_VERSION);
        // Opening a writable database here means the constructor itself touches the database file,
        // on whatever thread creates the object.
        mySqLiteDatabase = sql.getWritableDatabase();
    }

    /************* 查询 ****************/

    public List<wsMessage> findByAll() {
        // Reads every column of every row, ordered by TIME descending, with no filter or limit, so
        // the returned list grows with the table.
        Cursor cursor = mySqLiteDatabase.query(ToolUtil.tablename, null, null,
                null, null, null, ToolUtil.time + " desc");
        // An empty table gives an empty list, not null; null comes back only when query returns no
        // cursor.
        if (cursor != null) {
            List<wsMessage> list = new ArrayList<wsMessage>();
            while (cursor.moveToNext()) {
                wsMessage message = new wsMessage();
                // The integer _id becomes a string by appending an empty string, so row 7 becomes
                // "7"; MSGID is copied separately into msgId.
                message.setId(cursor.getInt(cursor
                        .getColumnIndex(ToolUtil.id))
                        + "");
                message.setMsgId(cursor.getString(cursor
                        .getColumnIndex(ToolUtil.msgid)));
                message.setTel(cursor.getString(cursor
                        .getColumnIndex(ToolUtil.tel)));
                message.setRem(cursor.getString(cursor
                        .getColumnIndex(ToolUtil.rem)));
                message.setTemperature(cursor.getString(cursor
                        .getColumnIndex(ToolUtil.temperature)));
                message.setSmoke(cursor.getString(cursor
                        .getColumnIndex(ToolUtil.smoke)));
                message.setCO(cursor.getString(cursor.getColumnIndex(ToolUtil.co)));
                message.setMotion(cursor.getString(cursor
                        .getColumnIndex(ToolUtil.motion)));
                message.setPower(cursor.getString(cursor
                        .getColumnIndex(ToolUtil.power)));
                message.setLost(cursor.getString(cursor
                        .getColumnIndex(ToolUtil.lost)));
                message.setTime(cursor.getString(cursor
                        .getColumnIndex(ToolUtil.time)));
                list.add(message);
            }
            // Closed only after the loop has copied every row, because the values are read
            // straight from the cursor.
            cursor.close();
            return list;
        }
        return null;
    }

    /************** 更新 ******************/
    public void updateById(HashMap<String, Object> map) {
        ContentValues value = new ContentValues();
        // Every key must be present: a missing key makes get return null, and toString then throws
        // NullPointerException before anything is written. The map's Id fills MSGID, not _id.
        value.put(ToolUtil.msgid, map.get("Id").toString());
        value.put(ToolUtil.tel, map.get("Tel").toString());
        value.put(ToolUtil.rem, map.get("Rem").toString());
        value.put(ToolUtil.temperature, map.get("Temperature").toString());
        value.put(ToolUtil.smoke, map.get("Smoke").toString());
        value.put(ToolUtil.co, map.get("CO").toString());
        value.put(ToolUtil.motion, map.get("Motion").toString());
        value.put(ToolUtil.power, map.get("Power").toString());
        value.put(ToolUtil.lost, map.get("Lost").toString());
        value.put(ToolUtil.time, map.get("Time").toString());
        // Matches rows on MSGID with a bound argument, so every row carrying that message id gets
        // the same new values, MSGID included.
        String whereClause = ToolUtil.msgid + "=?";
        mySqLiteDatabase.update(ToolUtil.tablename, value, whereClause,
                new String[]{map.get("Id").toString()});
    }

    /*************** 插入 **************/
    public void insertData(HashMap<String, Object> map) {
        ContentValues value = new ContentValues();
        // Uses the same key-to-column mapping as updateById; keep the two in step when a column is
        // added.
        value.put(ToolUtil.msgid, map.get("Id").toString());
        value.put(ToolUtil.tel, map.get("Tel").toString());
        value.put(ToolUtil.rem, map.get("Rem").toString());
        value.put(ToolUtil.temperature, map.get("Temperature").toString());
        value.put(ToolUtil.smoke, map.get("Smoke").toString());
        value.put(ToolUtil.co, map.get("CO").toString());
        value.put(ToolUtil.motion, map.get("Motion").toString());
        value.put(ToolUtil.power, map.get("Power").toString());
        value.put(ToolUtil.lost, map.get("Lost").toString());
        value.put(ToolUtil.time, map.get("Time").toString());
        // Nothing here checks for an existing MSGID before inserting; if the table accepts
        // duplicates, findById will return only the first of them.
        mySqLiteDatabase.insert(ToolUtil.tablename, null, value);
    }

    /*************** 删除 **************/
    public void deleteData(String id) {
        // Deletes by the internal _id, which is the value findByAll and findById put into setId,
        // not by MSGID; a null id becomes the text "null" through String.valueOf.
        mySqLiteDatabase.delete(ToolUtil.tablename, ToolUtil.id + "=?",
                new String[]{String.valueOf(id)});
    }

    /**
     * Passing no where clause removes every row, but the table itself remains.
     */
    public void deleteDataAll() {
        mySqLiteDatabase.delete(ToolUtil.tablename, null, null);
    }

    /*************** 按消息ID查询 ***************/
    public wsMessage findById(String id) {
        wsMessage message = null;
        // Selects by MSGID, which holds the map's Id value from insertData, not by _id.
        Cursor cursor = mySqLiteDatabase.query(ToolUtil.tablename, null, ToolUtil.msgid + " = ?",
                new String[]{String.valueOf(id)}, null, null, null);
        // 无匹配记录时返回null
        if (cursor != null && cursor.moveToNext()) {
            // Only the first matching row is mapped; any later rows with the same MSGID are
            // ignored.
            message = new wsMessage();
            message.setId(cursor.getInt(cursor
                    .getColumnIndex(ToolUtil.id))
                    + "");
            message.setMsgId(cursor.getString(cursor
                    .getColumnIndex(ToolUtil.msgid)));
            message.setTel(cursor.getString(cursor
                    .getColumnIndex(ToolUtil.tel)));
            message.setRem(cursor.getString(cursor
                    .getColumnIndex(ToolUtil.rem)));
            message.setTemperature(cursor.getString(cursor
                    .getColumnIndex(ToolUtil.temperature)));
            message.setSmoke(cursor.getString(cursor
                    .getColumnIndex(ToolUtil.smoke)));
            message.setCO(cursor.getString(cursor.getColumnIndex(ToolUtil.co)));
            message.setMotion(cursor.getString(cursor
                    .getColumnIndex(ToolUtil.motion)));
            message.setPower(cursor.getString(cursor
                    .getColumnIndex(ToolUtil.power)));
            message.setLost(cursor.getString(cursor
                    .getColumnIndex(ToolUtil.lost)));
            message.setTime(cursor.getString(cursor
                    .getColumnIndex(ToolUtil.time)));
        }
        // The cursor is closed in both the matched and unmatched cases before returning.
        cursor.close();
        return message;
    }
}
