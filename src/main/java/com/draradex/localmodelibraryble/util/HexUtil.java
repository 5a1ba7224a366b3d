/*
 * Decodes hex into UTF-8 text through HexUtils.
 */
package com.draradex.localmodelibraryble.util;

import app.codec.HexUtils;

public class HexUtil {

    public static String hexToText(String hex) {
        return HexUtils.hexToUtf8(hex);
    }
}
