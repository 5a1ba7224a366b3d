package netutil;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.net.InetAddress;
import java.net.UnknownHostException;

/** Addresses of the Wi-Fi network the phone is on. */
public class AddressResolver {
    /** The broadcast address of the phone's Wi-Fi network, where a collector that joined it answers the search probe. */
    public static InetAddress resolveLocalAddress(Context context) throws UnknownHostException {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcp = wifi == null ? null : wifi.getDhcpInfo();
        int broadcast = dhcp == null ? -1 : (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];
        // DhcpInfo packs the first octet in the lowest byte, so shifting by k*8 yields the octets
        // in address order.
        for (int k = 0; k < 4; k++) quads[k] = (byte) (broadcast >> k * 8);
        return InetAddress.getByAddress(quads);
    }
}
