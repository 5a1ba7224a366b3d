package com.draradex.solarmanpro.constant;

/**
 * Preference keys of the business screens.
 */
public class SharedPreKey {
    /** The business's time zone id. */
    public static final String BUSINESS_TIMEZONE = "business_timezone";
}
