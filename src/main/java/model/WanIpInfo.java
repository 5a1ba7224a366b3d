package model;

/** The collector's station address (AT+WANN): address, gateway and name server, "0.0.0.0" while it has none. */
public class WanIpInfo extends ConfigResult {
    private final String ip;
    private final String gateway;
    private final String dns;

    public WanIpInfo(String ip, String gateway, String dns) {
        setCode(1);
        this.ip = ip;
        this.gateway = gateway;
        this.dns = dns;
    }

    public String getIp() {
        return ip;
    }

    public String getGateway() {
        return gateway;
    }

    public String getDns() {
        return dns;
    }

    @Override
    public String toString() {
        return ip + "," + gateway + "," + dns;
    }
}
