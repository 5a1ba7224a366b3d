/*
 * Holds the three parts of a probe answer; toString joins them again with commas, so a parsed
 * answer prints as received.
 */
package model;

/** A collector's answer to the search probe: "address,MAC,module". */
public class ScanInfo {
    private final String ip;
    private final String mac;
    private final String module;

    public ScanInfo(String ip, String mac, String module) {
        this.ip = ip;
        this.mac = mac;
        this.module = module;
    }

    public String getMac() {
        return mac;
    }

    @Override
    public String toString() {
        return ip + "," + mac + "," + module;
    }
}
