package com.draradex.configlib.socket.udp;

import android.net.wifi.WifiManager;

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
public class UdpClient {
    private static final int DEFAULT_TIMEOUT = 10;
    private static UdpClient instance;
    private WifiManager.WifiLock wifiLock;
    private DatagramSocket socket;
    private volatile boolean repeating;

    public static synchronized UdpClient getInstance(WifiManager.WifiLock wifiLock) {
        if (instance == null) instance = new UdpClient();
        if (wifiLock != null) instance.wifiLock = wifiLock;
        return instance;
    }

    public synchronized void open() throws IOException {
        close(true);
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

    public void sendCommand(String ip, int port, String command, UdpCallback callback) {
        sendCommandWithTimeout(ip, port, command, DEFAULT_TIMEOUT, callback);
    }

    /** Waits timeout seconds for the reply; 0 sends without waiting (and without a callback). */
    public void sendCommandWithTimeout(final String ip, final int port, final String command, final int timeout, final UdpCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    String reply = exchange(ip, port, command, timeout);
                    if (callback != null) callback.onSuccess(reply);
                } catch (IOException e) {
                    if (callback != null) callback.onFailure(e);
                }
            }
        }, "udp-command").start();
    }

    /** Sends the command once a second, handing on each reply, until stopRepeating() or timeout seconds have passed. */
    public void sendCommandRepeatedly(final String ip, final int port, final String command, final int timeout, final UdpCallback callback, final boolean untilStopped) {
        repeating = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long end = System.currentTimeMillis() + timeout * 1000L;
                do {
                    try {
                        callback.onSuccess(exchange(ip, port, command, 1));
                    } catch (IOException ignored) {
                    }
                } while (untilStopped && repeating && System.currentTimeMillis() < end);
                if (repeating) callback.onFailure(new SocketTimeoutException("no reply in " + timeout + " s"));
                repeating = false;
            }
        }, "udp-repeat").start();
    }

    public void stopRepeating() {
        repeating = false;
    }

    private synchronized String exchange(String ip, int port, String command, int timeout) throws IOException {
        if (!isReady()) open();
        byte[] data = command.getBytes(StandardCharsets.UTF_8);
        socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(ip), port));
        if (timeout == 0) return null;
        socket.setSoTimeout(timeout * 1000);
        DatagramPacket reply = new DatagramPacket(new byte[1024], 1024);
        socket.receive(reply);
        return new String(reply.getData(), 0, reply.getLength(), StandardCharsets.UTF_8);
    }
}
