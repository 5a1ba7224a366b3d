// Stand-in for Android-PickerView's WheelAdapter (3.x, not served): the items a WheelView offers.
package com.bigkoo.pickerview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
