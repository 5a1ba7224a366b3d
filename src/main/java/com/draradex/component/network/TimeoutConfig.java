/*
 * Millisecond timeouts that ApiClient gives OkHttp: 15 s to connect, 45 s for each read or write.
 */
package com.draradex.component.network;

public class TimeoutConfig {
    public final static int READ_WRITE_TIMEOUT_MS = 45000;
    public final static int CONNECT_TIMEOUT_MS = 15000;
}
