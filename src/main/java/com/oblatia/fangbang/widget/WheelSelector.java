/*
 * Drives a fixed set of WheelView children of one container, applying each per-wheel argument by
 * index. The wheel count is taken at construction and never changes.
 */
package com.oblatia.fangbang.widget;

import android.view.ViewGroup;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;

import java.util.ArrayList;

public class WheelSelector<T> {

    private WheelView[] mWheelViews;

    public WheelSelector(ViewGroup view) {
        int size = view.getChildCount();
        mWheelViews = new WheelView[size];
        for (int i = 0; i < size; i++) {
            mWheelViews[i] = (WheelView) view.getChildAt(i);
        }
    }

    public void setPicker(ArrayList... items) {
        // Arrays shorter than the wheel count are ignored whole, and extra entries are dropped:
        // with 3 wheels, two lists change nothing and four leave the last unused.
        if (items.length >= mWheelViews.length) {
            for (int i = 0; i < mWheelViews.length; i++) {
                WheelView wheelView = mWheelViews[i];
                // 选项
                wheelView.setAdapter(new ArrayWheelAdapter(items[i]));// 设置显示数据
                // Each wheel restarts at item 0, discarding any earlier selection.
                wheelView.setCurrentItem(0);// 初始化时显示的数据
                wheelView.setTextSize(20);
            }
        }
    }

    public void setLabels(String... labels) {
        if (labels.length >= mWheelViews.length) {
            for (int i = 0; i < mWheelViews.length; i++) {
                WheelView wheelView = mWheelViews[i];
                wheelView.setLabel(labels[i]);// 设置标签
            }
        }
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView wheelView : mWheelViews) {
            wheelView.setCyclic(cyclic);
        }
    }

    public int[] getCurrentItems() {
        // One index per wheel, in child order, as SelectorPickerView reports them.
        int[] currentItems = new int[mWheelViews.length];
        for (int i = 0; i < mWheelViews.length; i++) {
            WheelView wheelView = mWheelViews[i];
            currentItems[i] = wheelView.getCurrentItem();
        }
        return currentItems;
    }

    public void setCurrentItems(int... option) {
        // The same length rule as setPicker applies: fewer options than wheels set none.
        if (option.length >= mWheelViews.length) {
            for (int i = 0; i < mWheelViews.length; i++) {
                WheelView wheelView = mWheelViews[i];
                wheelView.setCurrentItem(option[i]);
            }
        }
    }

}
