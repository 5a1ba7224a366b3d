/*
 * Pairs an action string with the Bluetooth device it concerns and exposes both through getters.
 * Both fields are set only by the constructor and have no setters, so equals, hashCode and
 * toString always see the constructor's values.
 */
package app.bluetooth.event;

import android.bluetooth.BluetoothDevice;

public class AclEvent {
    private String action;
    private BluetoothDevice bluetoothDevice;

    public AclEvent(String action, BluetoothDevice bluetoothDevice) {
        this.action = action;
        this.bluetoothDevice = bluetoothDevice;
    }

    public String getAction() {
        return this.action;
    }

    public BluetoothDevice getBluetoothDevice() {
        return this.bluetoothDevice;
    }

    /**
     * Two events are equal when both action and device match, with null matching only null; the
     * getClass check means a subclass instance never equals an AclEvent.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AclEvent aclEvent = (AclEvent) obj;
        if (this.action != null ? !this.action.equals(aclEvent.action) : aclEvent.action != null) {
            return false;
        }
        return this.bluetoothDevice != null ? this.bluetoothDevice.equals(aclEvent.bluetoothDevice) : aclEvent.bluetoothDevice == null;
    }

    /**
     * Mixes the same two fields as equals, counting null as 0, so equal events always hash alike.
     */
    @Override
    public int hashCode() {
        return ((this.action != null ? this.action.hashCode() : 0) * 31) + (this.bluetoothDevice != null ? this.bluetoothDevice.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "AclEvent{mAction=" + this.action + ", mBluetoothDevice=" + this.bluetoothDevice + '}';
    }
}
