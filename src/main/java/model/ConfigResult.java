/*
 * code stays 0 until setCode runs, which is neither value; WanIpInfo always sets 1.
 */
package model;

/** A collector's answer to one configuration command: code 1 when it is the expected one, -1 otherwise. */
public class ConfigResult {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
