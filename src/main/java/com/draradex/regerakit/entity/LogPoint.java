package com.draradex.regerakit.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A screen the user opened: which, when, and who was logged in.
 */
@Entity(tableName = "logPoint")
public class LogPoint {
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String userId;
    public String user;
    public String page;
    public long time;
}
