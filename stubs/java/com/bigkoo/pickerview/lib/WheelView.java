// Stand-in for Android-PickerView's WheelView: keeps the adapter, current item, cyclic flag and label, and shows the current item.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

public class WheelView extends TextView {
    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    private boolean cyclic;
    private String label;

    public WheelView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        this.adapter = adapter;
        showCurrentItem();
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        showCurrentItem();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setLabel(String label) {
        this.label = label;
        showCurrentItem();
    }

    private void showCurrentItem() {
        if (adapter == null || currentItem >= adapter.getItemsCount()) {
            setText(null);
        } else {
            setText(label == null ? String.valueOf(adapter.getItem(currentItem)) : adapter.getItem(currentItem) + label);
        }
    }
}
