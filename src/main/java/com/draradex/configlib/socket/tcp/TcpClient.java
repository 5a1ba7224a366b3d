/*
 * Carries commands for CommandClient over one reused TCP socket and returns the reply line. The
 * socket is rebuilt when it is missing, closed or connected elsewhere, and any I/O failure or
 * send-only command closes it, so the next exchange reconnects. All socket access is synchronized
 * on the single instance.
 */
package com.draradex.configlib.socket.tcp;

import com.draradex.configlib.socket.CommandClient;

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
public class TcpClient extends CommandClient {
    private static final TcpClient INSTANCE = new TcpClient();
    private Socket socket;

    private TcpClient() {
        super("tcp");
    }

    public static TcpClient getInstance() {
        return INSTANCE;
    }

    /** A new socket, connected at the first command, so that it can be bound to the collector's network first. */
    public synchronized void open() throws IOException {
        // Passing true also ends a repeated send before the fresh, unconnected socket replaces the
        // old one.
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

    @Override
    protected synchronized String exchange(String ip, int port, String command, int timeout) throws IOException {
        InetSocketAddress address = new InetSocketAddress(ip, port);
        // A socket from open() is not yet connected, so it is kept for any address; one already
        // connected to another address is dropped.
        if (socket == null || socket.isClosed() || socket.isConnected() && !address.equals(socket.getRemoteSocketAddress())) {
            close(false);
            socket = new Socket();
        }
        try {
            // connect takes milliseconds, so DEFAULT_TIMEOUT counts seconds, like timeout below.
            if (!socket.isConnected()) socket.connect(address, DEFAULT_TIMEOUT * 1000);
            socket.getOutputStream().write(command.getBytes(StandardCharsets.UTF_8));
            // Zero means no reply is awaited: the connection closes right after the write and null
            // is returned.
            if (timeout == 0) {
                close(false);
                return null;
            }
            socket.setSoTimeout(timeout * 1000);
            InputStream in = socket.getInputStream();
            ByteArrayOutputStream line = new ByteArrayOutputStream();
            // Reads byte by byte up to the first LF, which is dropped; a CR before it stays, so
            // "OK\r\n" returns "OK\r".
            for (int b; (b = in.read()) != '\n'; line.write(b)) {
                if (b < 0) throw new IOException("connection closed by the collector");
            }
            return line.toString("UTF-8");
        } catch (SocketTimeoutException e) {
            close(false);
            throw e;
        } catch (IOException e) {
            close(false);
            throw e;
        }
    }

    @Override
    protected void afterError() {
        // An interrupt only ends the one-second pause early.
        try {
            Thread.sleep(1000);
        } catch (InterruptedException ignored) {
        }
    }
}
