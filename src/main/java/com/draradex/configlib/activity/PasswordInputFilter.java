/*
 * An input filter that drops every typed or pasted character that ConfigUtils.isAllowedChar
 * rejects.
 */
package com.draradex.configlib.activity;

import android.text.InputFilter;
import android.text.Spanned;

import com.draradex.configlib.utils.ConfigUtils;

/** Keeps only the characters a device password may hold. */
class PasswordInputFilter implements InputFilter {
    final PasswordDialogRunnable runnable;

    PasswordInputFilter(PasswordDialogRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        StringBuilder kept = new StringBuilder();
        // Returning null keeps the input as typed, while returning the shorter text replaces it.
        // For example, if the space were rejected, pasting "ab c" would insert "abc".
        for (int i = start; i < end; i++) {
            if (ConfigUtils.isAllowedChar(source.charAt(i))) kept.append(source.charAt(i));
        }
        return kept.length() == end - start ? null : kept;
    }
}
