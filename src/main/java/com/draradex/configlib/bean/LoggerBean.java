/*
 * An immutable row of the configuration log as LoggerDbHelper reads it, in the table's column
 * order. id is the table's autoincrement key, so it orders entries by insertion, and time is in
 * milliseconds.
 */
package com.draradex.configlib.bean;

/** One entry of the configuration log: the collector, the event code, its level and detail, the time (ms). */
public class LoggerBean {
    private final int id;
    private final String sn;
    private final int code;
    private final int level;
    private final String detail;
    private final long time;

    public LoggerBean(int id, String sn, int code, int level, String detail, long time) {
        this.id = id;
        this.sn = sn;
        this.code = code;
        this.level = level;
        this.detail = detail;
        this.time = time;
    }

    public int getId() {
        return id;
    }

    public String getSn() {
        return sn;
    }

    public int getCode() {
        return code;
    }

    public int getLevel() {
        return level;
    }

    public String getDetail() {
        return detail;
    }

    public long getTime() {
        return time;
    }
}
