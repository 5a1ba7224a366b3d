/*
 * ConnectDeviceActivity treats a failed write or a reply timeout as a failure and reads the reply
 * from onNotifySuccess.
 */
package callback;

/**
 * Result of a write and of the reply the device notifies for it.
 */
public interface BleNotifyCallback {
    void onWriteSuccess(byte[] data);

    void onWriteFailed(int code);

    /** The reply: the notified chunks joined until none follows within the write's window. */
    void onNotifySuccess(byte[] data);

    void onNotifyTimeout();
}
