/*
 * Stateless static helpers; the hex conversions hand the bytes to HexUtils, and the rest work with
 * plain loops and System.arraycopy.
 */
package com.draradex.configlib.utils;

import java.nio.charset.StandardCharsets;

import app.codec.HexUtils;

/**
 * Array and string helpers for the collector protocol: emptiness checks, fixed-width splitting,
 * slicing and hex text.
 */
public class ArrayStringUtils {

    public static boolean isEmptyBytes(byte[] bytes) {
        return bytes == null || bytes.length == 0;
    }

    public static boolean isEmptyArray(Object[] array) {
        return array == null || array.length == 0;
    }

    /**
     * Splits the text into pieces of the given length; the last piece holds what is left.
     */
    public static String[] splitByLength(String text, int length) {
        // Null, empty or a non-positive length gives an empty array instead of an error.
        if (text == null || text.isEmpty() || length <= 0) {
            return new String[0];
        }
        // Ceiling division: a text of 10 characters split by 4 gives (10 + 3) / 4 = 3 parts,
        // "abcd", "efgh" and "ij".
        String[] parts = new String[(text.length() + length - 1) / length];
        for (int i = 0; i < parts.length; i++) {
            parts[i] = text.substring(i * length, Math.min(text.length(), (i + 1) * length));
        }
        return parts;
    }

    /**
     * The UTF-8 bytes of the text as upper-case hex, "ab" giving "6162".
     */
    public static String toHex(String text) {
        return HexUtils.bytesToHex(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String toHexString(byte[] bytes) {
        return HexUtils.bytesToHex(bytes);
    }

    /** The elements from index from to index to (both included) joined with no separator. */
    public static String join(String[] array, int from, int to) {
        StringBuilder sb = new StringBuilder();
        // Bounds are not checked: a to past the end throws ArrayIndexOutOfBoundsException, a to
        // below from gives "", and a null element appends as "null".
        for (int i = from; i <= to; i++) {
            sb.append(array[i]);
        }
        return sb.toString();
    }

    public static byte[] subArray(byte[] bytes, int start, int length) {
        byte[] result = new byte[length];
        // A negative length throws at the allocation; start plus length past the source makes
        // arraycopy throw IndexOutOfBoundsException.
        System.arraycopy(bytes, start, result, 0, length);
        return result;
    }
}
