/*
 * Holds one inclusive min–max pair. BaseItem.isOutOfRange rejects a number that falls below min or
 * above max of any range, and getInputRangeHint prints each pair as min~max.
 */
package com.draradex.local.syw.base.model.bean.item;

import android.os.Parcel;
import android.os.Parcelable;

public final class InputRange implements Parcelable {
    public static final Creator<InputRange> CREATOR = new Creator<InputRange>() {
        @Override
        public InputRange createFromParcel(Parcel source) {
            return new InputRange(source);
        }

        @Override
        public InputRange[] newArray(int size) {
            return new InputRange[size];
        }
    };
    /*
    最小值
     */
    private double min;
    /*
   最大值
   */
    private double max;

    public InputRange(double min, double max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.min);
        dest.writeDouble(this.max);
    }

    /**
     * Reads min before max, the order writeToParcel writes them; swapping either side would turn
     * every range around after a parcel round trip.
     */
    protected InputRange(Parcel in) {
        this.min = in.readDouble();
        this.max = in.readDouble();
    }

    public double getMax() {
        return max;
    }

    public double getMin() {
        return min;
    }
}
