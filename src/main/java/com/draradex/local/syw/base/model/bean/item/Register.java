/*
 * Keeps a register's fixed address with a changeable value and carries both through Android
 * parcels. The parcel constructor reads the two strings in the order writeToParcel writes them,
 * address first, so the two methods must change together.
 */
package com.draradex.local.syw.base.model.bean.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One 16-bit register of an item: its address (hex) and the value last read or to be written (4 hex digits).
 */
public final class Register implements Parcelable {
    public static final Creator<Register> CREATOR = new Creator<Register>() {
        @Override
        public Register createFromParcel(Parcel source) {
            return new Register(source);
        }

        @Override
        public Register[] newArray(int size) {
            return new Register[size];
        }
    };

    private final String address;
    /**
     * Starts empty, so a register not yet read gives an empty string rather than null.
     */
    private String value = "";

    public Register(String address) {
        this.address = address;
    }

    /**
     * Reached only through CREATOR; it must read fields in exactly writeToParcel's order.
     */
    private Register(Parcel in) {
        address = in.readString();
        value = in.readString();
    }

    public String getAddress() {
        return address;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(value);
    }
}
