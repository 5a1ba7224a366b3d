/*
 * Room database holding only the log point table, at schema version 1, with no exported schema.
 */
package com.draradex.regerakit.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.draradex.regerakit.entity.LogPoint;

@Database(entities = {LogPoint.class}, version = 1, exportSchema = false)
public abstract class LogPointDatabase extends RoomDatabase {
    public abstract LogPointDao logPointDao();
}
