/*
 * Network timeouts in milliseconds for HTTP connect and transfer, UDP transfer, and TCP connect
 * and transfer, each written as seconds times 1000.
 */
package com.draradex.bledccomponent.constant;

public class NetConstant {

    // http连接超时(15S)
    public static final int DEFAULT_HTTP_CONNECTION_TIMEOUT = 15 * 1000;
    // http传输超时(45S)
    public static final int DEFAULT_HTTP_SOCKET_TIMEOUT = 45 * 1000;
    // Udp传输数据超时时间(5S)
    public static final int DEFAULT_UDP_SOCKET_ITEMOUT = 5 * 1000;
    // Tcp连接超时(10S)
    public static final int DEFAULT_TCP_CONNECT_TIMEOUT = 10 * 1000;
    // Tcp传输超时(10S)
    public static final int DEFAULT_TCP_SOCKET_TIMEOUT = 10 * 1000;

}
