package com.draradex.localmodelibrary.bean;

/**
 * One line of a debug log: a command sent or a reply received, with its time.
 */
public class DebuggingItem {
    private final int index;
    private final String time;
    private final String content;
    private boolean send;

    public DebuggingItem(int index, String time, String content) {
        this.index = index;
        this.time = time;
        this.content = content;
    }

    public int getIndex() {
        return index;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public boolean isSend() {
        return send;
    }

    public void setSend(boolean send) {
        this.send = send;
    }
}
