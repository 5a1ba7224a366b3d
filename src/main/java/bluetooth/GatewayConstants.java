/*
 * Fixed gateway address, ports, retry limits and timeout; WIFI_QUERY_COMMAND holds the same text
 * as BleConstants.GATEWAY_QUERY_COMMAND.
 */
package bluetooth;

public class GatewayConstants {
    
    public static final String WIFI_QUERY_COMMAND = "AT+GETGTWT\r\n";
    
    public static final String GATEWAY_IP = "10.10.100.254";
    public static final int GATEWAY_PORT = 48899;
    public static final int CONFIG_PORT = 8899;
    
    public static final int MAX_RETRIES = 5;
    public static final int RETRY_LIMIT = 3;
    public static final int TIMEOUT_SECONDS = 10;
}
