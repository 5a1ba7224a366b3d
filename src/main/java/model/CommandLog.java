/*
 * One console row fixed at construction; its type doubles as the adapter's view type.
 */
package model;

/**
 * A row of the AT console: type 1 a sent command, 2 a reply (status 1 received, 3 timed out).
 */
public class CommandLog {
    private final int type;
    private final long time;
    private final String command;
    private String response;
    private String errorMessage;
    /**
     * A sent command built with the short constructor keeps status 1 and a null response and
     * error.
     */
    private int status = 1;

    public CommandLog(int type, long time, String command) {
        this.type = type;
        this.time = time;
        this.command = command;
    }

    /**
     * The full form is for replies, carrying the response or error text and a status.
     */
    public CommandLog(int type, long time, String command, String response, String errorMessage, int status) {
        this(type, time, command);
        this.response = response;
        this.errorMessage = errorMessage;
        this.status = status;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns type unchanged, so row layouts are chosen by the same 1 or 2.
     */
    public int getViewType() {
        return type;
    }

    public long getTime() {
        return time;
    }

    public String getCommand() {
        return command;
    }

    public String getResponse() {
        return response;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public int getStatus() {
        return status;
    }
}
