/*
 * Picker dialog on BasePickerView with a caller-chosen number of wheels, each an equal-width
 * WheelView added to the optionspicker container before a WheelSelector is built over them. The
 * setters pass straight through to that WheelSelector; setPicker puts every wheel back to item 0,
 * so setSelectOptions must come after it. Submit hands the listener one current index per wheel
 * and dismisses; cancel only dismisses.
 */
package com.oblatia.fangbang.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.bigkoo.pickerview.view.BasePickerView;
import com.oblatia.fangbang.R;

import java.util.ArrayList;

public class SelectorPickerView<T> extends BasePickerView implements View.OnClickListener {

    private static final String TAG_SUBMIT = "submit";
    private static final String TAG_CANCEL = "cancel";
    private Button btnSubmit, btnCancel;
    private TextView tvTitle;

    WheelSelector<T> wheelOptions;
    private OnSelectorListener optionsSelectListener;


    public SelectorPickerView(Context context, int size) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.pickerview_selector, contentContainer);
        // -----确定和取消按钮
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnSubmit.setTag(TAG_SUBMIT);
        btnSubmit.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        btnCancel = (Button) findViewById(R.id.btnCancel);
        btnCancel.setTag(TAG_CANCEL);
        btnCancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        btnSubmit.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // ----转轮
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        LinearLayout optionspicker = (LinearLayout) findViewById(R.id.optionspicker);
        // Width 0 with weight 1 gives every wheel an equal share of the row, whatever size is.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        // The wheels must exist before WheelSelector is built, since it reads the container's
        // children only once, and every child must be a WheelView for its cast.
        for(int i = 0; i < size; i++){
            WheelView wheelView = new WheelView(context);
            optionspicker.addView(wheelView, params);
        }
        wheelOptions = new WheelSelector<>(optionspicker);
    }

    @Override
    public void onClick(View v) {
        // Only the cancel tag dismisses without reporting; any other tagged view counts as submit,
        // and the listener is optional.
        String tag = (String) v.getTag();
        if (tag.equals(TAG_CANCEL)) {
            dismiss();
        } else {
            if (optionsSelectListener != null) {
                int[] optionsCurrentItems = wheelOptions.getCurrentItems();
                optionsSelectListener.onSelect(optionsCurrentItems);
            }
            dismiss();
        }
    }

    public void setPicker(ArrayList... items) {
        wheelOptions.setPicker(items);
    }

    public void setLabels(String... labels) {
        wheelOptions.setLabels(labels);
    }

    public void setCyclic(boolean cyclic) {
        wheelOptions.setCyclic(cyclic);
    }

    public void setSelectOptions(int... options) {
        wheelOptions.setCurrentItems(options);
    }


    public void setOnSelectorListenerr(OnSelectorListener optionsSelectListener) {
        this.optionsSelectListener = optionsSelectListener;
    }

    public void setTitle(String title) {
        tvTitle.setText(title);
    }

    public interface OnSelectorListener {
        void onSelect(int... options);
    }
}
