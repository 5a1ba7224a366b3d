/*
 * Immutable record fixed at construction: a long time stamp and the text passed with the reply,
 * error or timeout.
 */
package model;

/**
 * One record of a command's exchange: type 1 a reply, 2 an error, 3 a timeout.
 */
public class CommandReply {
    private final int type;
    private final long time;
    private final String data;

    public CommandReply(int type, long time, String data) {
        this.type = type;
        this.time = time;
        this.data = data;
    }

    public long getTime() {
        return time;
    }

    public String getData() {
        return data;
    }
}
