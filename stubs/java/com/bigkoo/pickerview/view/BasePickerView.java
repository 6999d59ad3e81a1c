// Stand-in for Android-PickerView's BasePickerView: a dimmed overlay on the activity's content with a bottom container for the picker.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BasePickerView {
    private final ViewGroup decorView;
    private final ViewGroup rootView;
    protected ViewGroup contentContainer;

    public BasePickerView(Context context) {
        decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        contentContainer = new FrameLayout(context);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    /**
     * Attaches the overlay at once and does nothing while it is already attached; the library
     * slides the picker in with an animation.
     */
    public void show() {
        if (rootView.getParent() == null) {
            decorView.addView(rootView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    public void dismiss() {
        decorView.removeView(rootView);
    }
}
