/*
 * Carries commands for CommandClient as single UDP datagrams and returns the first datagram
 * received back, from any sender. The socket opens on first use with broadcast enabled and closes
 * after a send-only command or a receive timeout. The Wi-Fi lock is taken on open and released on
 * close, and all socket access is synchronized on the single instance.
 */
package com.draradex.configlib.socket.udp;

import android.net.wifi.WifiManager;

import com.draradex.configlib.socket.CommandClient;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * The collector's UDP port: a command is one datagram, the reply the next datagram received. The Wi-Fi lock is held
 * while the socket is open. Each send runs on its own thread and answers through its callback.
 */
public class UdpClient extends CommandClient {
    private static UdpClient instance;
    private WifiManager.WifiLock wifiLock;
    private DatagramSocket socket;

    private UdpClient() {
        super("udp");
    }

    public static synchronized UdpClient getInstance(WifiManager.WifiLock wifiLock) {
        if (instance == null) instance = new UdpClient();
        // A null lock keeps the one set earlier; if none was ever given, open and close skip the
        // lock.
        if (wifiLock != null) instance.wifiLock = wifiLock;
        return instance;
    }

    public synchronized void open() throws IOException {
        // Releasing the old socket's hold first keeps the lock's count at one across repeated
        // opens.
        close(false);
        socket = new DatagramSocket();
        socket.setBroadcast(true);
        if (wifiLock != null) wifiLock.acquire();
    }

    public synchronized boolean isReady() {
        return socket != null && !socket.isClosed();
    }

    public synchronized DatagramSocket getSocket() {
        return socket;
    }

    /** Closes the socket and lets the Wi-Fi lock go; stopRepeat also ends a repeated send. */
    public synchronized void close(boolean stopRepeat) {
        if (stopRepeat) repeating = false;
        if (socket != null) {
            socket.close();
            socket = null;
            if (wifiLock != null && wifiLock.isHeld()) wifiLock.release();
        }
    }

    @Override
    protected synchronized String exchange(String ip, int port, String command, int timeout) throws IOException {
        if (!isReady()) open();
        byte[] data = command.getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(ip), port));
        if (timeout == 0) {
            close(false);
            return null;
        }
        socket.setSoTimeout(timeout * 1000);
        // A datagram longer than 1024 bytes is cut to 1024; getLength below limits decoding to the
        // bytes that arrived.
        DatagramPacket reply = new DatagramPacket(new byte[1024], 1024);
        try {
            socket.receive(reply);
        } catch (SocketTimeoutException e) {
            // Only a timeout closes the socket here; other receive errors leave it open.
            close(false);
            throw e;
        }
        return new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8);
    }
}
