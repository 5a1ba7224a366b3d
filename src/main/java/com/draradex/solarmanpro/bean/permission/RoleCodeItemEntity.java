/*
 * Wraps a single role code so that roles can travel between Android components through a Parcel.
 * The code is the only value written and read.
 */
package com.draradex.solarmanpro.bean.permission;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A role the user holds on a related plant, by its code.
 */
public class RoleCodeItemEntity implements Parcelable {
    /**
     * Null after the no-argument constructor until setRoleCode is called.
     */
    private String roleCode;

    public RoleCodeItemEntity() {
    }

    public RoleCodeItemEntity(String roleCode) {
        this.roleCode = roleCode;
    }

    protected RoleCodeItemEntity(Parcel in) {
        // Reads the one string that writeToParcel writes, so a null code comes back as null.
        roleCode = in.readString();
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(roleCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<RoleCodeItemEntity> CREATOR = new Creator<RoleCodeItemEntity>() {
        @Override
        public RoleCodeItemEntity createFromParcel(Parcel in) {
            return new RoleCodeItemEntity(in);
        }

        @Override
        public RoleCodeItemEntity[] newArray(int size) {
            return new RoleCodeItemEntity[size];
        }
    };
}
