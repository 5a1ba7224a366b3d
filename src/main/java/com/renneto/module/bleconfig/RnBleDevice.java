/*
 * Holds one Bluetooth LE device record (address, name, signal strength and a key-use mode) and
 * flattens it into an Android Parcel so it can be passed between components. The Parcel
 * constructor and writeToParcel must read and write the same four fields in the same order.
 */
package com.renneto.module.bleconfig;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public class RnBleDevice implements Parcelable {
    private String bleAddress;
    private String bleName;
    private int bleRssi;
    private int secretKeyUseMode;

    /**
     * Reads fields in exactly the order writeToParcel writes them: two strings, then two ints.
     * Reordering either side silently swaps values.
     */
    protected RnBleDevice(Parcel in) {
        bleAddress = in.readString();
        bleName = in.readString();
        bleRssi = in.readInt();
        secretKeyUseMode = in.readInt();
    }

    /**
     * Required by the Parcelable contract; Android uses it to rebuild single instances and typed
     * arrays from a Parcel.
     */
    public static final Creator<RnBleDevice> CREATOR = new Creator<RnBleDevice>() {
        @Override
        public RnBleDevice createFromParcel(Parcel in) {
            return new RnBleDevice(in);
        }

        @Override
        public RnBleDevice[] newArray(int size) {
            return new RnBleDevice[size];
        }
    };

    public String getBleAddress() {
        return bleAddress;
    }

    public String getBleName() {
        return bleName;
    }

    public int getBleRssi() {
        return bleRssi;
    }

    public int getSecretKeyUseMode() {
        return secretKeyUseMode;
    }

    public void setBleAddress(String bleAddress) {
        this.bleAddress = bleAddress;
    }

    public void setBleName(String bleName) {
        this.bleName = bleName;
    }

    public void setBleRssi(int bleRssi) {
        this.bleRssi = bleRssi;
    }

    public void setSecretKeyUseMode(int secretKeyUseMode) {
        this.secretKeyUseMode = secretKeyUseMode;
    }

    public RnBleDevice(String bleAddress, String bleName, int bleRssi, int secretKeyUseMode) {
        this.bleAddress = bleAddress;
        this.bleName = bleName;
        this.bleRssi = bleRssi;
        this.secretKeyUseMode = secretKeyUseMode;
    }

    @Override
    public int describeContents() {
        // Zero means the parceled data holds no file descriptors.
        return 0;
    }

    @Override
    public String toString() {
        return "RnBleDevice{" +
                "bleAddress=" + bleAddress +
                ", bleName=" + bleName + "'" +
                ", bleRssi='" + bleRssi + "'" +
                ", secretKeyUseMode=" + secretKeyUseMode +
                "}";
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Address and name may be null here, since Parcel.writeString and readString carry null
        // through unchanged.
        dest.writeString(bleAddress);
        dest.writeString(bleName);
        dest.writeInt(bleRssi);
        dest.writeInt(secretKeyUseMode);
    }
}
