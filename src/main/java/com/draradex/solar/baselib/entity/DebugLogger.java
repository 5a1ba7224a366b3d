/*
 * Keeps two static lists shared by the whole process, one of sent frames and one of replies.
 * Callers fill them through the lists the getters return, and getFullLogger merges them into one
 * text marked with > and <.
 */
package com.draradex.solar.baselib.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The frames sent to the device and the replies it gave, kept for the debug screen.
 */
public class DebugLogger {
    private static final List<String> sends = new ArrayList<>();
    private static final List<String> replys = new ArrayList<>();

    public static List<String> getSends() {
        return sends;
    }

    public static List<String> getReplys() {
        return replys;
    }

    /**
     * Each send followed by the reply at the same index.
     */
    public static String getFullLogger() {
        StringBuilder sb = new StringBuilder();
        // Runs to the longer list's length so unmatched entries still show; 3 sends and 2 replies
        // give >, <, >, <, >.
        for (int i = 0; i < Math.max(sends.size(), replys.size()); i++) {
            if (i < sends.size()) {
                sb.append("> ").append(sends.get(i)).append('\n');
            }
            if (i < replys.size()) {
                sb.append("< ").append(replys.get(i)).append('\n');
            }
        }
        return sb.toString();
    }
}
