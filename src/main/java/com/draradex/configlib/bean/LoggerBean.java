package com.draradex.configlib.bean;

/**
 * A record of the configuration log, kept on the phone until it is uploaded.
 */
public class LoggerBean {
    private int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
