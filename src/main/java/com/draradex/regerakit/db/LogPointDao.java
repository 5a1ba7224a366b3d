/*
 * Room data-access interface for the logPoint table: it inserts or overwrites, deletes, and reads
 * back LogPoint rows, with Room generating the implementation.
 */
package com.draradex.regerakit.db;

import org.jetbrains.annotations.NotNull;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.draradex.regerakit.entity.LogPoint;

import java.util.List;

@Dao
public interface LogPointDao {

    /**
     * A LogPoint whose primary key already exists overwrites that row instead of failing the
     * insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(@NotNull LogPoint logPoint);

    @Delete
    void delete(@NotNull LogPoint logPoint);

    /**
     * The query has no ORDER BY, so callers must not rely on the order of the rows.
     */
    @Query("select * from logPoint")
    @NotNull List<LogPoint> getAllLogPoints();
}
