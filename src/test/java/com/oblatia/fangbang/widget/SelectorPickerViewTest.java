/*
 * Checks a two-wheel SelectorPickerView shown over a bare Robolectric activity. Turning the wheels
 * and submitting reports one chosen index per wheel and removes the overlay from the content view.
 * Cancel reports nothing. Wheel turns are faked with raw MotionEvents.
 */
package com.oblatia.fangbang.widget;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.bigkoo.pickerview.lib.WheelView;
import com.oblatia.fangbang.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectorPickerViewTest {

    /** Drags the wheel by the given number of its item heights, a negative number upwards. */
    private static void drag(WheelView wheel, float items) {
        // Every drag starts at y 100 and ends at y. With this build's WheelView, -2.5 lines gives
        // (int) 2.5 = item 2 (三室). The second wheel's 5 lines clamp to its last index, 1 (两厅),
        // because the wheel is not cyclic.
        float y = 100 + items * wheel.getLineHeight();
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, y, 0));
    }

    @Test
    public void pickerHandsBackTheChosenItemsAndCancelChoosesNothing() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        SelectorPickerView<String> picker = new SelectorPickerView<>(activity, 2);
        picker.setTitle("户型");
        picker.setPicker(new ArrayList<>(Arrays.asList("一室", "两室", "三室")), new ArrayList<>(Arrays.asList("一厅", "两厅")));
        // This one-slot array lets the lambda store the result, since a lambda cannot assign a
        // local variable.
        int[][] chosen = new int[1][];
        picker.setOnSelectorListenerr(options -> chosen[0] = options);

        picker.show();
        ViewGroup wheels = (ViewGroup) picker.findViewById(R.id.optionspicker);
        drag((WheelView) wheels.getChildAt(0), -2.5f);
        drag((WheelView) wheels.getChildAt(1), -5);
        picker.findViewById(R.id.btnSubmit).performClick();
        assertArrayEquals(new int[]{2, 1}, chosen[0]);
        // Submit must also dismiss: the picker's overlay is the only child the empty content view
        // ever gets.
        assertEquals(0, content.getChildCount());

        chosen[0] = null;
        picker.setPicker(new ArrayList<>(Arrays.asList("整租", "合租")), new ArrayList<>(Arrays.asList("押一付三")));
        picker.setSelectOptions(1);
        picker.show();
        picker.findViewById(R.id.btnCancel).performClick();
        assertNull(chosen[0]);
        assertEquals(0, content.getChildCount());
        // After a cancel and a second show, a submit with no drag must report {0, 0}, not the
        // option 1 that was set before the first show.
        picker.show();
        picker.findViewById(R.id.btnSubmit).performClick();
        assertArrayEquals(new int[]{0, 0}, chosen[0]);
    }
}
