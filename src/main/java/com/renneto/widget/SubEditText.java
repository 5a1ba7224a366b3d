/*
 * EditText that shows a trailing clear icon and, for password fields, a show/hide icon painted
 * just left of it, both only while the field has focus and holds text. The view registers itself
 * as its own touch, focus and text listener through the super setters. The public listener setters
 * only store the caller's listener, which is called after the internal handling. Text changes flow
 * from afterTextChanged to icon visibility and then to the two optional callbacks, and taps in the
 * icon zones are consumed before the caller's touch listener sees them.
 */
package com.renneto.widget;

import util.DensityUtils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.GestureDetectorCompat;

import com.draradex.commonwidget.R;

public class SubEditText extends AppCompatEditText implements
        View.OnTouchListener, View.OnFocusChangeListener, TextWatcher {
    /**
     * Delete image tinted with the hint color. onTouch tests its visible flag, which
     * setClearIconVisible sets, to enable the clear zone.
     */
    private Drawable clearDrawable;
    private Drawable showPwdDrawable;
    private View.OnTouchListener userTouchListener;
    private GestureDetectorCompat gestureDetector;
    private View.OnFocusChangeListener userFocusListener;
    private ChangedByUserListener changedByUserListener;
    private SubEditTextWatcher textWatcher;
    private Drawable hidePwdDrawable;
    private boolean pwdInput;
    private boolean showDelBtn;
    private boolean includeFontPadding = false;

    /**
     * In dp, converted with DensityUtils.dpToPx each time it is used.
     */
    private final int ICON_PADDING = 20;

    public SubEditText(Context context) {
        this(context, null);
    }

    public SubEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, com.draradex.solarmanbusiness.R.styleable.SubEditText, 0, 0);
        try {
            pwdInput = typedArray.getBoolean(com.draradex.solarmanbusiness.R.styleable.SubEditText_isPwdEditText, false);
            // Unlike the other flags, a missing isShowDelBtn defaults to true.
            showDelBtn = typedArray.getBoolean(com.draradex.solarmanbusiness.R.styleable.SubEditText_isShowDelBtn, true);
            includeFontPadding = typedArray.getBoolean(
                    com.draradex.solarmanbusiness.R.styleable.SubEditText_isEtIncludeFontPadding, false);
        } finally {
            typedArray.recycle();
        }
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {

        // onSingleTapConfirmed fires only once a double tap is ruled out. The toggle acts only
        // when the input type equals exactly text|password or text|visible-password, so any other
        // type or extra flag leaves it unchanged.
        gestureDetector = new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else if (getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD)) {
                    setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                return super.onSingleTapConfirmed(e);
            }
        });

        setIncludeFontPadding(includeFontPadding);

        Drawable tintIcon =  DrawableCompat.wrap(ContextCompat.getDrawable(context, R.drawable.btn_delete));
        DrawableCompat.setTint(tintIcon, getCurrentHintTextColor());
        clearDrawable = tintIcon;
        clearDrawable.setBounds(0, 0, clearDrawable.getIntrinsicWidth(), clearDrawable.getIntrinsicHeight());

        showPwdDrawable = ContextCompat.getDrawable(context, com.draradex.solarmanbusiness.R.mipmap.btn_pwd_visible);
        showPwdDrawable.setBounds(0, 0,
                showPwdDrawable.getIntrinsicWidth(), showPwdDrawable.getIntrinsicHeight());

        hidePwdDrawable = ContextCompat.getDrawable(context, com.draradex.solarmanbusiness.R.mipmap.btn_pwd_invisible);
        hidePwdDrawable.setBounds(0, 0,
                hidePwdDrawable.getIntrinsicWidth(), hidePwdDrawable.getIntrinsicHeight());

        // The drawables above must exist before this call and before addTextChangedListener,
        // because afterTextChanged calls setClearIconVisible, which dereferences them.
        setClearIconVisible(false);
        // Registered through super so that the overridden setters, which store caller listeners,
        // do not replace this view's own handling.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean visible) {
        if (!showDelBtn) {
            // With showDelBtn false the clear icon is never visible, and onTouch then handles
            // only a password field's show/hide icon zone.
            clearDrawable.setVisible(false, false);
        } else {
            clearDrawable.setVisible(visible, false);
        }

        // The show-password flag follows visible even when showDelBtn is false. onDraw and onTouch
        // read it for the password icon, which is painted rather than set as a compound drawable.
        showPwdDrawable.setVisible(visible, false);
        Drawable[] compoundDrawables = getCompoundDrawables();
        // Only the right slot changes; the left, top and bottom drawables are kept.
        setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], ((visible && showDelBtn) ?
                clearDrawable : null), compoundDrawables[3]);
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for every change, including setText from code, so both callbacks below also fire
        // for edits made in code.
        setClearIconVisible(s.length() > 0);
        if (textWatcher != null) {
            textWatcher.onTextChanged(s.length(), s.toString());
        }
        if (changedByUserListener != null) {
            changedByUserListener.onChangedByUser(s.toString());
        }
    }

    @Override
    public Editable getText() {
        // Never returns null, so callers here can call length and toString directly.
        return super.getText() == null ? new SpannableStringBuilder("") : super.getText();
    }

    public boolean isPwdInput() {
        return pwdInput;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!getText().toString().equals("") && pwdInput && showPwdDrawable.isVisible()) {
            int iconPadding = DensityUtils.dpToPx(getContext(), ICON_PADDING);
            int contentHeight = getBottom() - getTop() - getCompoundPaddingBottom() - getCompoundPaddingTop();

            // save and restore keep this translation from affecting later drawing. Example: with a
            // width of 600 px, right padding 30, both icons 48 px and ICON_PADDING 40 px at
            // density 2, the icon's left edge sits at scrollX + 600 - 30 - 48 - 48 - 40 = 434. The
            // clear icon's width is reserved whether or not that icon is shown.
            canvas.save();
            // keep the icon fixed while the text scrolls
            canvas.translate(getScrollX() + getRight() - getLeft() - getPaddingRight() -
                            showPwdDrawable.getIntrinsicWidth() - clearDrawable.getIntrinsicWidth() - iconPadding,
                    getScrollY() + getCompoundPaddingTop() + (contentHeight - showPwdDrawable.getIntrinsicHeight()) / 2
            );

            // Masked text draws the hidePwdDrawable image, and any other input type draws
            // showPwdDrawable.
            if (getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                hidePwdDrawable.draw(canvas);
            } else {
                showPwdDrawable.draw(canvas);
            }
            canvas.restore();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Regaining focus restores the icons only if text is present, and losing focus hides
            // them.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }

        if (userFocusListener != null) {
            userFocusListener.onFocusChange(v, hasFocus);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int x = (int) event.getX();
        // Clear zone: the last clearDrawable width before the right padding. Every action there is
        // consumed so the cursor does not move, and only ACTION_UP clears the text and any error.
        if (clearDrawable.isVisible() &&
                x > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth()) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                setError(null);
                setText("");
            }
            return true;
        } else if ((clearDrawable.isVisible() || (pwdInput && showPwdDrawable.isVisible())) &&
                x > getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth() - DensityUtils.dpToPx(getContext(), ICON_PADDING) -
                        showPwdDrawable.getIntrinsicWidth() / 2 - DensityUtils.dpToPx(getContext(), 24) &&
                x < getWidth() - getPaddingRight() - clearDrawable.getIntrinsicWidth() - DensityUtils.dpToPx(getContext(), ICON_PADDING) / 2) {
            // Toggle zone, reached even by a non-password field whose clear icon shows. With the
            // numbers from onDraw it spans 410 < x < 502, so taps between 502 and 522 fall through
            // to the caller's listener. Only events inside the zone reach the gesture detector.
            gestureDetector.onTouchEvent(event);
            return true;
        }
        // With no caller listener, returning false lets EditText's own touch handling run.
        return userTouchListener != null && userTouchListener.onTouch(v, event);
    }

    @Override
    public void setOnFocusChangeListener(View.OnFocusChangeListener listener) {
        userFocusListener = listener;
    }

    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        userTouchListener = listener;
    }

    public void setPwdInput(boolean pwdInput) {
        // Affects only drawing and the touch zone; the input type is not changed.
        this.pwdInput = pwdInput;
    }

    public void setSubEditTextChangedByUser(ChangedByUserListener changedByUserListener) {
        this.changedByUserListener = changedByUserListener;
    }

    public void setSubEditTextWatcher(SubEditTextWatcher textWatcher) {
        this.textWatcher = textWatcher;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    public void setTextToggleWatcher(String text) {
        // setText already reaches the watcher through afterTextChanged, so onTextChanged fires
        // twice here.
        setText(text);
        if (textWatcher != null) {
            textWatcher.onTextChanged(text.length(), text);
        }
    }

    public interface SubEditTextWatcher {
        void onTextChanged(int length, String text);
    }

    public interface ChangedByUserListener {
        void onChangedByUser(String text);
    }
}
