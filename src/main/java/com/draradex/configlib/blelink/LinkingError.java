package com.draradex.configlib.blelink;

/** Why the collector could not be linked to the router over BLE. */
public enum LinkingError {
    /** The collector was not found or not joined. */
    CONNECT_FAILED,
    /** The collector refused a setting. */
    COMMAND_FAILED
}
