/*
 * Holds one log row: the index, time and content fixed at construction, and flags set afterwards.
 * DebugListAdapter reads the send flag to choose the content colour and the error flag to append a
 * mark to the time.
 */
package com.draradex.localmodelibrary.bean;

/**
 * One line of a debug log: a command sent or a reply received, with its time.
 */
public class DebuggingItem {
    private final int index;
    private final String time;
    private final String content;
    /**
     * False by default, so an item counts as a received reply until setSend(true) is called.
     */
    private boolean send;
    private boolean error;
    private boolean loading;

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

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }
}
