/*
 * Holds the collector's address and the command text, which are fixed at construction. The timeout
 * is the only mutable part and stays 0 until setTimeout is called.
 */
package request;

/** An AT command for the collector at ip:port; timeout in seconds for the calls that wait for a reply. */
public class AtRequest {
    private final String ip;
    private final int port;
    private final String command;
    private int timeout;

    public AtRequest(String ip, int port, String command) {
        this.ip = ip;
        this.port = port;
        this.command = command;
    }

    public String getIp() {
        return ip;
    }

    public int getPort() {
        return port;
    }

    public String getCommand() {
        return command;
    }

    public int getTimeout() {
        return timeout;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }
}
