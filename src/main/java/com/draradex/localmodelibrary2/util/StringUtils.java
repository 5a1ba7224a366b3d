/*
 * Thin static wrappers that pass an emptiness check and fixed-length splitting through to the
 * platform TextUtils and a config library helper.
 */
package com.draradex.localmodelibrary2.util;

import android.text.TextUtils;

import com.draradex.configlib.utils.ArrayStringUtils;

public class StringUtils {

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** The text in pieces of the length, the last one shorter when the text does not divide. */
    public static String[] splitByLength(String text, int length) {
        return ArrayStringUtils.splitByLength(text, length);
    }
}
