/*
 * A FrameLayout that keeps three bits in stateFlags (choosed, opened and confirmed) and exposes
 * them as custom drawable states that selectors can style. XML attributes give the starting
 * chooseable, choosed and confirmed values. A click chooses the item if that is allowed and then
 * toggles opened. Each setter acts only on a real change: it updates its bit, refreshes the
 * drawable state and reports to the listener that a SpinnerGroup installs. Unchoosing also closes
 * the item.
 */
package com.jalvofen.mutilspinner;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SpinnerItem extends FrameLayout {
    static final int CHOOSED_FLAG = 1; // 001
    private static final int[] CHOOSED_STATE;

    static final int OPENED_FLAG = 2; // 010
    private static final int[] OPENED_STATE;
    private static final int[] OPENED_CHOOSED_STATE;

    static final int CONFIRMED_FLAG = 4; // 100
    private static final int[] CONFIRMED_STATE;
    private static final int[] CHOOSED_CONFIRMED_STATE;
    private static final int[] OPENED_CONFIRMED_STATE;
    private static final int[] ALL_STATE;
    private static final int[][] STATE_SETS;

    static {
        CHOOSED_STATE = new int[] {R.attr.state_choosed};

        OPENED_STATE = new int[] {R.attr.state_opened};
        OPENED_CHOOSED_STATE = new int[] {R.attr.state_opened, R.attr.state_choosed};

        CONFIRMED_STATE = new int[] {R.attr.state_confirmed};
        CHOOSED_CONFIRMED_STATE = new int[] {R.attr.state_choosed, R.attr.state_confirmed};
        OPENED_CONFIRMED_STATE = new int[] {R.attr.state_opened, R.attr.state_confirmed};

        ALL_STATE = new int[] {R.attr.state_confirmed, R.attr.state_opened, R.attr.state_choosed};

        // indexed by the combination of state flags
        STATE_SETS = new int[8][3];
        // The index is the OR of the flags; for example, CHOOSED_FLAG | CONFIRMED_FLAG = 5 maps to
        // {state_choosed, state_confirmed}. Slot 0 keeps its blank array, but
        // onCreateDrawableState never reads it.
        STATE_SETS[1] = CHOOSED_STATE;

        STATE_SETS[2] = OPENED_STATE;
        STATE_SETS[3] = OPENED_CHOOSED_STATE;

        STATE_SETS[4] = CONFIRMED_STATE;
        STATE_SETS[5] = CHOOSED_CONFIRMED_STATE;
        STATE_SETS[6] = OPENED_CONFIRMED_STATE;

        STATE_SETS[7] = ALL_STATE;
    }

    private int stateFlags = 0;
    private boolean chooseable = true;

    private TextView contentView;
    private OnChoosedListener choosedListener;
    private OnStateChangedListener stateChangedListener;

    /**
     * No listeners are set during construction, so the preset choosed and confirmed values only
     * set bits and report nothing. setChoosed does not check chooseable, so an item can start
     * chosen even when it is not chooseable.
     */
    public SpinnerItem(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray array = null;
        try {
            array = context.obtainStyledAttributes(attrs, R.styleable.SpinnerItem);

            this.chooseable = array.getBoolean(R.styleable.SpinnerItem_chooseable, true);
            setChoosed(array.getBoolean(R.styleable.SpinnerItem_choosed, false));
            setConfirmed(array.getBoolean(R.styleable.SpinnerItem_confirmed, false));
        } finally {
            if (array != null) {
                // Called in finally so the TypedArray is recycled even if reading an attribute
                // throws.
                array.recycle();
            }
        }

        // Choosing happens before the toggle, so the first click on an unchosen item both chooses
        // it and opens it, and later clicks only toggle opened. Items that are not chooseable
        // still open and close.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!getIsChoosed()) {
                    if (isChooseable()) {
                        setChoosed(true); // CHOOSED!
                    }
                }

                if(getIsOpened()) {
                    setOpened(false);
                } else {
                    setOpened(true);
                }
            }
        });
    }

    /**
     * Depth-first search in which each TextView found overwrites contentView, so the last one in
     * traversal order becomes the target of setContent.
     */
    private void findContentView(View view) {
        if (view instanceof TextView) {
            contentView = (TextView)view;
        } else if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup)view;
            int childCount = viewGroup.getChildCount();
            for (int i = 0 ; i < childCount ; i++ ) {
                findContentView(viewGroup.getChildAt(i));
            }
        }
    }

    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        // Only the views inside the added child at this moment are searched.
        findContentView(child);

        super.addView(child, index, params);
    }

    public boolean isChooseable() {
        return chooseable;
    }

    /**
     * notify is not used here; it is only passed on to the listener.
     */
    public void setConfirmedState(boolean confirmed, boolean notify) {
        if (((stateFlags & CONFIRMED_FLAG) != 0) != confirmed) {
            stateFlags = (stateFlags & (~CONFIRMED_FLAG)) | (confirmed ? CONFIRMED_FLAG : 0);
            refreshDrawableState();

            if (stateChangedListener != null) {
                stateChangedListener.onConfirmedChanged(this, confirmed, notify);
            }
        }
    }

    public boolean getIsChoosed() {
        return (stateFlags & CHOOSED_FLAG) != 0;
    }

    public boolean getIsConfirmed() {
        return (stateFlags & CONFIRMED_FLAG) != 0;
    }

    public boolean getIsOpened() {
        return (stateFlags & OPENED_FLAG) != 0;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        // myIndex ends up equal to the three bits of stateFlags; for example, choosed and opened
        // together give 3.
        int myIndex = 0;
        if ((stateFlags & CHOOSED_FLAG) != 0) {
            myIndex |= CHOOSED_FLAG;
        }

        if ((stateFlags & OPENED_FLAG) != 0) {
            myIndex |= OPENED_FLAG;
        }

        if ((stateFlags & CONFIRMED_FLAG) != 0) {
            myIndex |= CONFIRMED_FLAG;
        }

        // super reserves extra slots equal to the length of the chosen set, so mergeDrawableStates
        // has room. For index 3 that means two more slots, which are filled with state_opened and
        // state_choosed.
        int[] drawayle = super.onCreateDrawableState(extraSpace + (myIndex != 0 ? STATE_SETS[myIndex].length : 0));
        if (myIndex!= 0) {
            mergeDrawableStates(drawayle, STATE_SETS[myIndex]);
        }

        return drawayle;
    }

    public void setChooseable(boolean chooseable) {
        this.chooseable = chooseable;
    }

    /**
     * The listener hears of the change before the item is closed, so a SpinnerGroup updates its
     * choice first. If the item was open, closing it on unchoose then fires onOpenedChanged.
     */
    public void setChoosed(boolean choosed) {
        if (((stateFlags & CHOOSED_FLAG) != 0) != choosed) {
            stateFlags = (stateFlags & (~CHOOSED_FLAG)) | (choosed ? CHOOSED_FLAG : 0);
            refreshDrawableState();

            if (choosedListener != null) {
                choosedListener.onChoosedChanged(this, choosed);
            }

            if (!choosed) {
                setOpened(false);
            }
        }
    }

    public void setConfirmed(boolean confirmed) {
        // notify equals confirmed, so confirming reports notify as true and unconfirming reports
        // it as false.
        setConfirmedState(confirmed, confirmed); // This will call the listener.onConfirmedChanged
    }

    /**
     * Does nothing when no TextView was found among the added children.
     */
    public void setContent(String text) {
        if (contentView != null) {
            contentView.setText(text);
        }
    }

    public void setOnChoosedListener(OnChoosedListener listener) {
        choosedListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateChangedListener = listener;
    }

    public void setOpened(boolean open) {
        if (((stateFlags & OPENED_FLAG) != 0) != open) {
            stateFlags = (stateFlags & (~OPENED_FLAG)) | (open ? OPENED_FLAG : 0);
            refreshDrawableState();

            if (stateChangedListener != null) {
                stateChangedListener.onOpenedChanged(this, open);
            }
        }
    }

    public interface OnChoosedListener {
        void onChoosedChanged(View v, boolean choosed);
    }

    public interface OnStateChangedListener {
        void onOpenedChanged(View v, boolean open);
        void onConfirmedChanged(View v, boolean confirmed, boolean notify);
    }
}
