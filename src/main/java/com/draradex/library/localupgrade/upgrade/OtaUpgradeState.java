/*
 * Names the states an OTA upgrade reports through its listener.
 */
package com.draradex.library.localupgrade.upgrade;

public enum OtaUpgradeState {
    UPGRADING, SUCCESS, CANCEL, DISCONNECT, FILE_TRANSFORM, FIRMWARE_EXCEPTION
}
