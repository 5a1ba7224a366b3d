package com.draradex.configlib.socket.tcp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;

/**
 * The collector's TCP port: one connection, kept between commands; a command goes out as its frame and the reply is
 * read up to its line end. Each send runs on its own thread and answers through its callback.
 */
public class TcpClient {
    private static final int DEFAULT_TIMEOUT = 10;
    private static final TcpClient INSTANCE = new TcpClient();
    private Socket socket;
    private volatile boolean repeating;

    public static TcpClient getInstance() {
        return INSTANCE;
    }

    /** A new socket, connected at the first command, so that it can be bound to the collector's network first. */
    public synchronized void open() throws IOException {
        close(true);
        socket = new Socket();
    }

    public synchronized boolean isReady() {
        return socket != null && !socket.isClosed();
    }

    public synchronized Socket getSocket() {
        return socket;
    }

    /** Closes the connection; stopRepeat also ends a repeated send. */
    public synchronized void close(boolean stopRepeat) {
        if (stopRepeat) repeating = false;
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
        }
    }

    public void sendCommand(String ip, int port, String command, TcpCallback callback) {
        sendCommandWithTimeout(ip, port, command, DEFAULT_TIMEOUT, callback);
    }

    /** Waits timeout seconds for the reply; 0 sends without waiting (and without a callback). */
    public void sendCommandWithTimeout(final String ip, final int port, final String command, final int timeout, final TcpCallback callback) {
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
        }, "tcp-command").start();
    }

    /** Sends the command once a second, handing on each reply, until stopRepeating() or timeout seconds have passed. */
    public void sendCommandRepeatedly(final String ip, final int port, final String command, final int timeout, final TcpCallback callback, final boolean untilStopped) {
        repeating = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                long end = System.currentTimeMillis() + timeout * 1000L;
                do {
                    try {
                        callback.onSuccess(exchange(ip, port, command, 1));
                    } catch (SocketTimeoutException ignored) {
                    } catch (IOException e) {
                        sleep();
                    }
                } while (untilStopped && repeating && System.currentTimeMillis() < end);
                if (repeating) callback.onFailure(new SocketTimeoutException("no reply in " + timeout + " s"));
                repeating = false;
            }
        }, "tcp-repeat").start();
    }

    public void stopRepeating() {
        repeating = false;
    }

    private synchronized String exchange(String ip, int port, String command, int timeout) throws IOException {
        InetSocketAddress address = new InetSocketAddress(ip, port);
        if (socket == null || socket.isClosed() || socket.isConnected() && !address.equals(socket.getRemoteSocketAddress())) {
            close(false);
            socket = new Socket();
        }
        try {
            if (!socket.isConnected()) socket.connect(address, DEFAULT_TIMEOUT * 1000);
            socket.getOutputStream().write(command.getBytes(StandardCharsets.UTF_8));
            if (timeout == 0) return null;
            socket.setSoTimeout(timeout * 1000);
            InputStream in = socket.getInputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            for (int b; (b = in.read()) != '\n'; line.write(b)) {
                if (b < 0) throw new IOException("connection closed by the collector");
            }
            return line.toString("UTF-8");
        } catch (SocketTimeoutException e) {
            throw e;
        } catch (IOException e) {
            close(false);
            throw e;
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ignored) {
        }
    }
}
