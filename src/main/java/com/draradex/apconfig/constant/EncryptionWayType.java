/*
 * Lists Wi-Fi security modes. Each holds one string of two comma-separated parts, such as WPA2PSK
 * and AES, which getValue returns unchanged.
 */
package com.draradex.apconfig.constant;

import org.jetbrains.annotations.NotNull;

/**
 * 加密方式
 *
 */
public enum EncryptionWayType {
    WPA2PSK_AES("WPA2PSK,AES"),
    WPA2PSK_TKIP("WPA2PSK,TKIP"),
    WPASK_AES("WPASK,AES"),
    WPASK_TKIP("WPASK,TKIP"),
    WEP_OPEN("WEP,OPENWEP"),
    WEP_SHARED("WEP,SHAREDWEP"),
    OPEN("OPEN,NONE");

    @NotNull
    private final String value;

    EncryptionWayType(String value) {
        this.value = value;
    }

    @NotNull
    public final String getValue() {
        return value;
    }
}
