/*
 * EditText that passes every change of its text, as length and content, to a single listener. The
 * watcher is added in the constructor, and the listener can be set or replaced at any time; until
 * one is set, changes are ignored.
 */
package com.draradex.bledccomponent.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that reports each change of its text, with the text's length, to one listener.
 */
public class SubEditText extends AppCompatEditText {
    /**
     * Only one listener; each setSubEditTextWatcher call replaces the last, and null stops the
     * reports.
     */
    private OnTextChangedListener listener;

    public SubEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Also fires for text set from code, not only for typing.
                if (listener != null) {
                    // For example, typing "ab" into an empty field reports (1, "a") and then (2,
                    // "ab").
                    listener.onTextChanged(s.length(), s.toString());
                }
            }
        });
    }

    public void setSubEditTextWatcher(OnTextChangedListener listener) {
        this.listener = listener;
    }

    public interface OnTextChangedListener {
        void onTextChanged(int length, String text);
    }
}
