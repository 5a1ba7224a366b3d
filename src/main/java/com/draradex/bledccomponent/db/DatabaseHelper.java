/*
 * Opens the SQLite database bledc.db through ORMLite. It creates the custom command history table
 * on first open and drops and recreates that table when the version rises. One instance, built
 * from the application context, is shared across the process. It caches one Dao per entity class,
 * so every BaseDao reuses the same Dao.
 */
package com.draradex.bledccomponent.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import app.util.LogUtils;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static DatabaseHelper instance;

    private static final String DATABASE_NAME = "bledc.db";

    private static final int DATABASE_VERSION = 1;

    // 所有缓存的表
    private Map<String, Dao> daoCache = new HashMap<>();

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The method-level lock already serializes callers, so at most one instance is ever built.
     * Keeping only the application context stops the singleton from holding on to the caller's
     * Context.
     */
    public static synchronized DatabaseHelper getInstance(Context context) {

        Context applicationContext = context.getApplicationContext();
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(applicationContext);
                }
            }
        }
        return instance;
    }

    /**
     * The cache is keyed by simple class name, so entity classes must have distinct simple names;
     * getCachedDao fills the same map.
     */
    @Override
    public synchronized Dao getDao(Class clazz) throws SQLException {

        Dao dao = null;
        String className = clazz.getSimpleName();

        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return dao;
    }

    @Override
    public void close() {
        super.close();

        for (String key : daoCache.keySet()) {
            Dao dao = daoCache.get(key);
        }
    }

    //创建表
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            // onCreate runs only when the database file does not exist yet, so a table added later
            // is created only through a version change and onUpgrade.
            TableUtils.createTable(connectionSource, CustomCommandHistory.class);
        } catch (SQLException e) {
            LogUtils.logException(e);
        }
    }

    /* 升级时先删除表, 再调用 onCreate 重新创建表 */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        //删除表
        try {
            // Passing true ignores errors, so a missing table does not stop recreation; all stored
            // history is lost on any version change.
            TableUtils.dropTable(connectionSource, CustomCommandHistory.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        //创建表
        onCreate(sqLiteDatabase, connectionSource);
    }

    /**
     * Does the same lookup as getDao but returns a typed Dao, and it calls super.getDao directly;
     * because both methods share one map, a Dao cached by either is returned by both.
     */
    public synchronized <M, N> Dao<M, N> getCachedDao(Class<M> clazz) throws SQLException {

        Dao dao = null;
        String className = clazz.getSimpleName();

        if (daoCache.containsKey(className)) {
            dao = daoCache.get(className);
        }
        if (dao == null) {
            dao = super.getDao(clazz);
            daoCache.put(className, dao);
        }
        return dao;
    }
}
