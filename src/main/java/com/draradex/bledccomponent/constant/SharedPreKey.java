/*
 * Key strings for stored preferences; the fields are static but not final, so an assignment
 * anywhere would change them for all readers.
 */
package com.draradex.bledccomponent.constant;

public class SharedPreKey {
    public static String TOKEN="TOKEN";
    public static String TOKEN_NO_TYPE="TOKEN_NO_TYPE";
    public static String BASE_URL="base_url";
}
