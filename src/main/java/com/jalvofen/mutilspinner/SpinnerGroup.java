/*
 * Keeps at most one chosen SpinnerItem among its descendants and passes item events on to outside
 * listeners. Every addView runs bindItem, which walks the new child and gives each SpinnerItem the
 * shared state listener and each chooseable one the shared choose listener. When an item reports
 * being chosen, ChoosedListenerImpl records its id in chooseItemId, notifies the two choice
 * listeners unless callbackEnabled is off, and then unchooses the previous item. Items are looked
 * up again by id through findViewById, so items need distinct ids.
 */
package com.jalvofen.mutilspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class SpinnerGroup extends LinearLayout {
    /**
     * Turned off only around programmatic changes in setChoosed and setChoosedIdBySet; while it is
     * false, a new choice still updates chooseItemId but the choice listeners are not told.
     */
    private boolean callbackEnabled = true;

    private int chooseItemId = View.NO_ID;
    /**
     * Every bound item gets these same instances, so all items report into this group's state.
     */
    private SpinnerItem.OnChoosedListener choosedListener;
    private SpinnerItem.OnStateChangedListener stateChangedListener;

    private OnChooseItemChangedListener choosedChangeListener2;
    private OnChoosedChangeListener choosedChangeListener; // Listener to listen to choosed changes.
    private OnSpinnerStateChangedListener spinnerStateListener;

    /**
     * True while the group itself clears the previous item; ChoosedListenerImpl ignores reports
     * that arrive during that time.
     */
    private boolean updatingChoose = false;

    public SpinnerGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        initState();
    }

    private void initState() {
        chooseItemId = View.NO_ID;

        choosedListener = new ChoosedListenerImpl();
        stateChangedListener = new StateChangedListenerImpl();
    }

    /**
     * The id is stored before notifying, so a listener calling getChooseItemId sees the new value.
     * For example, moving from 5 to 7 calls onChoosedChanged(this, 7) and
     * onChooseItemChanged(this, 7, 5); with notify false only the field changes.
     */
    private void updateChooseItem(int newId, boolean notify) {
        final int oldId = chooseItemId;
        chooseItemId = newId;

        if (choosedChangeListener != null && notify) {
            choosedChangeListener.onChoosedChanged(this, newId);
        }

        if (choosedChangeListener2 != null && notify) {
            choosedChangeListener2.onChooseItemChanged(this, newId, oldId);
        }

    }

    /**
     * All ViewGroup addView overloads end here, so both inflated children and children added in
     * code are bound before they are attached. Views added later inside an already-added nested
     * group are not bound.
     */
    @Override
    public void addView(View child, int index, android.view.ViewGroup.LayoutParams params) {
        bindItem(child);

        super.addView(child, index, params);
    }

    /**
     * An item that is already chosen when bound takes over the choice: the previous item is
     * unchosen and both choice listeners fire, even during inflation, so when several items start
     * chosen the last one bound wins. Non-chooseable items get only the state listener, so their
     * choose changes never reach the group.
     */
    public void bindItem(View item) {
        if (item instanceof SpinnerItem) {
            SpinnerItem spinnerItem = (SpinnerItem) item;

            spinnerItem.setOnStateChangedListener(stateChangedListener);

            if (spinnerItem.isChooseable()) {
                if (spinnerItem.getIsChoosed()) {
                    updatingChoose = true;
                    if (chooseItemId != View.NO_ID) {
                        setItemChoosed(chooseItemId, false);
                    }
                    updatingChoose = false;

                    updateChooseItem(spinnerItem.getId(), true);
                }

                // Installed after the preset choice is recorded; later changes to this item arrive
                // through ChoosedListenerImpl.
                spinnerItem.setOnChoosedListener(choosedListener);
            }

        } else if (item instanceof ViewGroup) {
            // Reached only for groups that are not items, so a SpinnerItem's own children are
            // never searched.
            ViewGroup group = (ViewGroup)item;
            int numChild = group.getChildCount();
            for (int i = 0 ; i < numChild ; i++) {
                bindItem(group.getChildAt(i));
            }
        }

    }

    public int getChooseItemId() {
        return chooseItemId;
    }

    /**
     * Does nothing when no view has that id or the view is not a SpinnerItem. Choosing an item
     * here goes through its listener and so through ChoosedListenerImpl.
     */
    public void setItemChoosed(int itemId, boolean choosed) {
        View view = findViewById(itemId);
        if (view != null) {
            if (view instanceof SpinnerItem) {
                SpinnerItem item = (SpinnerItem) view;
                item.setChoosed(choosed);
            }
        }
    }

    public void setChooseItemText(String text) {
        if (chooseItemId != View.NO_ID) {
            SpinnerItem item = (SpinnerItem) findViewById(chooseItemId);
            item.setContent(text);
        }
    }

    /**
     * Passing View.NO_ID unchooses the current item with callbacks off and resets chooseItemId
     * without notifying; findViewById(View.NO_ID) then returns null, so nothing more happens. A
     * real id chooses that item, and its report makes ChoosedListenerImpl notify the listeners and
     * clear the old item. An id that is already chosen changes nothing.
     */
    public void setChoosed(int itemId) {
        if (itemId == View.NO_ID) {
            if (chooseItemId != View.NO_ID) {
                SpinnerItem item = (SpinnerItem) findViewById(chooseItemId);
                callbackEnabled = false;
                item.setChoosed(false);
                callbackEnabled = true;
                chooseItemId = View.NO_ID;
            }
        }
        View view = findViewById(itemId);
        if (view instanceof SpinnerItem) {
            SpinnerItem item = (SpinnerItem) view;

            item.setChoosed(true);
        }

    }

    /**
     * Works like setChoosed, except that callbackEnabled is off while the item is chosen, so
     * chooseItemId moves and the old item is cleared without the choice listeners hearing of it.
     */
    public void setChoosedIdBySet(int itemId) {
        if (itemId == View.NO_ID) {
            if (chooseItemId != View.NO_ID) {
                SpinnerItem item = (SpinnerItem) findViewById(chooseItemId);
                callbackEnabled = false;
                item.setChoosed(false);
                callbackEnabled = true;
                chooseItemId = View.NO_ID;
            }
        }
        View view = findViewById(itemId);
        if (view instanceof SpinnerItem) {
            SpinnerItem item = (SpinnerItem) view;

            callbackEnabled = false;
            item.setChoosed(true);
            callbackEnabled = true;
        }
    }

    /**
     * Because this is the current item, its opened change reaches spinnerStateListener as
     * onChoosedChanged.
     */
    public void setChoosedItemOpened(boolean open) {
        if (chooseItemId != View.NO_ID) {
            SpinnerItem item = (SpinnerItem) findViewById(chooseItemId);
            item.setOpened(open);
        }

    }

    public void setOnChoosedChangeListener(OnChoosedChangeListener listener) {
        choosedChangeListener = listener;
    }

    public void setOnChoosedChangeListener2(OnChooseItemChangedListener listener) {
        choosedChangeListener2 = listener;
    }

    public void setOnSpinnerStateChangedListener(OnSpinnerStateChangedListener listener) {
        spinnerStateListener = listener;
    }

    public interface OnChoosedChangeListener {
        void onChoosedChanged(SpinnerGroup group, int newId);
    }

    public interface OnChooseItemChangedListener {
        void onChooseItemChanged(SpinnerGroup group, int newId, int oldId);
    }

    public interface OnSpinnerStateChangedListener {
        void onChoosedChanged(View group, View item, boolean open);

        void onOpenedChanged(View group, View item, boolean open);

        void onConfirmedChanged(View group, View item, boolean confirmed);
    }

    /**
     * Subclasses still have to implement onChoosedChanged.
     */
    public abstract static class SpinnerStateChangedAdapter implements OnSpinnerStateChangedListener {
        @Override
        public void onOpenedChanged(View group, View item, boolean open) {

        }

        @Override
        public void onConfirmedChanged(View group, View item, boolean confirmed) {

        }
    }

    /**
     * Acts only on reports that an item was chosen, made outside updatingChoose, for an id other
     * than the current one. Example: with item 5 chosen, tapping item 7 reports 7 as chosen; the
     * listeners get (7, 5), and then item 5 is unchosen, which also closes it.
     */
    private class ChoosedListenerImpl implements SpinnerItem.OnChoosedListener {
        @Override
        public void onChoosedChanged(View v, boolean choosed) {
            if (choosed && !updatingChoose) {
                int id = v.getId();
                if (id != chooseItemId) {
                    int oldId = chooseItemId;

                    updateChooseItem(id, callbackEnabled);

                    updatingChoose = true;
                    if (oldId != View.NO_ID) {
                        setItemChoosed(oldId, false);
                    }
                    updatingChoose = false;
                }
            }
        }
    }

    /**
     * An opened change of the current item goes out as onChoosedChanged, and one of any other item
     * goes out as onOpenedChanged. When the old item is cleared after a new choice, chooseItemId
     * already holds the new id, so the old item's closing arrives as onOpenedChanged. A confirmed
     * change goes out as onConfirmedChanged in both branches, and notify is not passed on.
     */
    private class StateChangedListenerImpl implements SpinnerItem.OnStateChangedListener {
        @Override
        public void onOpenedChanged(View v, boolean open) {
            if (v.getId() == chooseItemId) {
                if (spinnerStateListener != null) {
                    spinnerStateListener.onChoosedChanged(SpinnerGroup.this, v, open);
                }
            } else {
                if (spinnerStateListener != null) {
                    spinnerStateListener.onOpenedChanged(SpinnerGroup.this, v, open);
                }
            }
        }

        @Override
        public void onConfirmedChanged(View v, boolean confirmed, boolean notify) {
            if (v.getId() == chooseItemId) {
                if (spinnerStateListener != null) {
                    spinnerStateListener.onConfirmedChanged(SpinnerGroup.this, v, confirmed);
                }
            } else {
                if (spinnerStateListener != null) {
                    spinnerStateListener.onConfirmedChanged(SpinnerGroup.this, v, confirmed);
                }
            }
        }
    }
}
