// Stands in for the project's fork of RxBluetooth: one entry of BluetoothConnection's receive queue, the bytes read
// (status 1) or the error that ended reading (status 0).
package com.github.ivbaranov.rxbluetooth.utils;

public class RecvBean {
    private final int status;
    private final byte[] recvBytes;
    private final Throwable e;

    public RecvBean(int status, byte[] recvBytes) {
        this.status = status;
        this.recvBytes = recvBytes;
        this.e = null;
    }

    public RecvBean(int status, Throwable e) {
        this.status = status;
        this.recvBytes = null;
        this.e = e;
    }

    public int getStatus() {
        return status;
    }

    public byte[] getRecvBytes() {
        return recvBytes;
    }

    public Throwable getE() {
        return e;
    }
}
