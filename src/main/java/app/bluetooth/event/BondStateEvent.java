/*
 * Records one bond-state change for a Bluetooth device: the new state, the state before it and the
 * device. All three come from the constructor and are read through getters. equals, hashCode and
 * toString all use the same three fields, so instances behave consistently as map keys or set
 * members.
 */
package app.bluetooth.event;

import android.bluetooth.BluetoothDevice;

public class BondStateEvent {
    /**
     * States are compared as plain ints and the device with null matching only null; getClass
     * rules out subclasses.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        BondStateEvent bondStateEvent = (BondStateEvent) obj;
        if (this.state != bondStateEvent.state) {
            return false;
        }
        if (this.previousState != bondStateEvent.previousState) {
            return false;
        }
        return this.bluetoothDevice != null ? this.bluetoothDevice.equals(bondStateEvent.bluetoothDevice) : bondStateEvent.bluetoothDevice == null;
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
     * Example: state 2, previous 1 and a null device give (2*31+1)*31 = 1953.
     */
    @Override
    public int hashCode() {
        return ((((this.state * 31) + this.previousState) * 31) + (this.bluetoothDevice != null ? this.bluetoothDevice.hashCode() : 0));
    }

    @Override
    public String toString() {
        return "BondStateEvent{mState=" + this.state + ", mPreviousState=" + this.previousState + ", mBluetoothDevice=" + this.bluetoothDevice + '}';
    }

    private BluetoothDevice bluetoothDevice;
    private int previousState;
    private int state;

    /**
     * state comes before previousState, so swapping them yields an event that is unequal unless
     * the two values match.
     */
    public BondStateEvent(int state, int previousState, BluetoothDevice bluetoothDevice) {
        this.state = state;
        this.previousState = previousState;
        this.bluetoothDevice = bluetoothDevice;
    }
}
