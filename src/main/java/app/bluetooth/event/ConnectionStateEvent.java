/*
 * Records one connection-state change for a Bluetooth device as the new state, the prior state and
 * the device. All three are fixed by the constructor and exposed through getters. equals, hashCode
 * and toString cover the same three fields, which keeps hashing consistent with equality.
 */
package app.bluetooth.event;

import android.bluetooth.BluetoothDevice;

public class ConnectionStateEvent {
    /**
     * Both int states must match exactly, and the devices must be equal or both null; getClass
     * excludes subclasses.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        ConnectionStateEvent connectionStateEvent = (ConnectionStateEvent) obj;
        if (this.state != connectionStateEvent.state) {
            return false;
        }
        if (this.previousState != connectionStateEvent.previousState) {
            return false;
        }
        return this.bluetoothDevice != null ? this.bluetoothDevice.equals(connectionStateEvent.bluetoothDevice) : connectionStateEvent.bluetoothDevice == null;
    }

    public BluetoothDevice getBluetoothDevice() {
        return this.bluetoothDevice;
    }

    public int getPreviousState() {
        return this.previousState;
    }

    public int getState() {
        return this.state;
    }

    /**
     * Folds the fields with multiplier 31 and counts a null device as 0; for example, states 3 and
     * 0 with no device give 3*31*31 = 2883.
     */
    @Override
    public int hashCode() {
        return ((((this.state * 31) + this.previousState) * 31) + (this.bluetoothDevice != null ? this.bluetoothDevice.hashCode() : 0));
    }

    @Override
    public String toString() {
        return "ConnectionStateEvent{mState=" + this.state + ", mPreviousState=" + this.previousState + ", mBluetoothDevice=" + this.bluetoothDevice + '}';
    }

    private BluetoothDevice bluetoothDevice;
    private int previousState;
    private int state;

    /**
     * Argument order is the new state first, then the previous one; reversing them produces a
     * different event.
     */
    public ConnectionStateEvent(int state, int previousState, BluetoothDevice bluetoothDevice) {
        this.state = state;
        this.previousState = previousState;
        this.bluetoothDevice = bluetoothDevice;
    }
}
