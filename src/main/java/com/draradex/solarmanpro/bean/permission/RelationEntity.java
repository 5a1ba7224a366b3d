/*
 * Carries one inner-or-outer flag between Android components through a Parcel. The flag is written
 * as a single byte and read back in the same order.
 */
package com.draradex.solarmanpro.bean.permission;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How the user's business stands to a plant: its own (inner), or a plant another business shares
 * with it (outer).
 */
public class RelationEntity implements Parcelable {
    /**
     * Stays false (inner) unless the constructor, the setter or a parcel sets it.
     */
    private boolean outer;

    public RelationEntity() {
    }

    public RelationEntity(boolean outer) {
        this.outer = outer;
    }

    protected RelationEntity(Parcel in) {
        // Any non-zero byte reads as outer, while writeToParcel only ever writes 1 or 0.
        outer = in.readByte() != 0;
    }

    public boolean isOuter() {
        return outer;
    }

    public void setOuter(boolean outer) {
        this.outer = outer;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (outer ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RelationEntity> CREATOR = new Creator<RelationEntity>() {
        @Override
        public RelationEntity createFromParcel(Parcel in) {
            return new RelationEntity(in);
        }

        @Override
        public RelationEntity[] newArray(int size) {
            return new RelationEntity[size];
        }
    };
}
