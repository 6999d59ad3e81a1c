// Stand-in for Android-PickerView's WheelView: keeps the adapter, current item, cyclic flag and label, shows the current item,
// and turns by one item per line height of a vertical drag (up for the next), wrapping only when cyclic.
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

public class WheelView extends TextView {
    private ArrayWheelAdapter<?> adapter;
    private int currentItem;
    private boolean cyclic;
    private String label;
    private float downY;
    private int downItem;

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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downItem = currentItem;
        } else if (adapter != null && adapter.getItemsCount() > 0) {
            int count = adapter.getItemsCount();
            // Steps one whole item per full line height of drag, dropping fractions, and settles
            // at once. The library's WheelView scrolls smoothly, flings, and snaps to the nearest
            // item.
            int item = downItem + (int) ((downY - event.getY()) / getLineHeight());
            setCurrentItem(cyclic ? (item % count + count) % count : Math.max(0, Math.min(count - 1, item)));
        }
        return true;
    }

    private void showCurrentItem() {
        if (adapter == null || currentItem >= adapter.getItemsCount()) {
            setText(null);
        } else {
            setText(label == null ? String.valueOf(adapter.getItem(currentItem)) : adapter.getItem(currentItem) + label);
        }
    }
}
