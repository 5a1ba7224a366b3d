// Stands in for the project's fork of RxBluetooth: the exception its BluetoothConnection reports when the stream
// closes.
package com.github.ivbaranov.rxbluetooth.exceptions;

public class ConnectionClosedException extends RuntimeException {
    public ConnectionClosedException() {
        super("Connection is closed.");
    }

    public ConnectionClosedException(String message) {
        super(message);
    }
}
