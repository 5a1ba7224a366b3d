/*
 * Keeps configuration log entries in one SQLite table, "logger", in config_logger.db, through a
 * single shared helper. insert adds a row, queryLoggers reads the oldest rows in id order as
 * LoggerBean values, and deleteIn removes rows by the values of a column. A caller can therefore
 * read a page, send it and then delete those ids.
 */
package com.draradex.configlib.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.draradex.configlib.bean.LoggerBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The configuration log on the phone, until the app has uploaded it. */
public class LoggerDbHelper extends SQLiteOpenHelper {
    /**
     * Built on the application context in getInstance, so the helper never keeps an activity
     * alive. getInstance is synchronized, so two threads cannot create two helpers.
     */
    private static LoggerDbHelper instance;

    private LoggerDbHelper(Context context) {
        super(context, "config_logger.db", null, 1);
    }

    public static synchronized LoggerDbHelper getInstance(Context context) {
        if (instance == null) instance = new LoggerDbHelper(context.getApplicationContext());
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE logger (id INTEGER PRIMARY KEY AUTOINCREMENT, sn TEXT, code INTEGER, level INTEGER, detail TEXT, time INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void insert(String sn, int code, int level, String detail, long time) {
        ContentValues values = new ContentValues();
        values.put("sn", sn);
        values.put("code", code);
        values.put("level", level);
        values.put("detail", detail);
        values.put("time", time);
        getWritableDatabase().insert("logger", null, values);
    }

    /** The oldest entries, at most pageSize. */
    public List<LoggerBean> queryLoggers(int pageSize) {
        List<LoggerBean> beans = new ArrayList<>();
        // Columns are read by index and rely on the CREATE TABLE order: id, sn, code, level,
        // detail, time. The limit is the page size as text, so 50 returns at most the 50 lowest
        // ids.
        try (Cursor c = getReadableDatabase().query("logger", null, null, null, null, null, "id", String.valueOf(pageSize))) {
            while (c.moveToNext()) {
                beans.add(new LoggerBean(c.getInt(0), c.getString(1), c.getInt(2), c.getInt(3), c.getString(4), c.getLong(5)));
            }
        }
        return beans;
    }

    /** Deletes the entries whose column holds one of the values. */
    public void deleteIn(String column, List<Object> values) {
        // An empty list deletes nothing and does not open the database.
        if (values.isEmpty()) return;
        String[] args = new String[values.size()];
        for (int i = 0; i < args.length; i++) args[i] = String.valueOf(values.get(i));
        // One "?" placeholder per value keeps the values out of the SQL text. For example, ids [3,
        // 7] give "id IN (?,?)" with the arguments "3" and "7".
        getWritableDatabase().delete("logger", column + " IN (" + String.join(",", Collections.nCopies(args.length, "?")) + ")", args);
    }
}
