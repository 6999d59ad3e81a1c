/*
 * Connects TuiJianHouseActivity's layout to its fields: it finds the pull-to-refresh frame, the
 * list and the title view by id, casts each one to its field's type, and sends back-button clicks
 * to buttonClick through ButterKnife's debouncing listener. unbind nulls the three view fields and
 * leaves the listener on the view.
 */
package com.oblatia.fangbang.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class TuiJianHouseActivity$$ViewBinder<T extends com.oblatia.fangbang.ui.TuiJianHouseActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description when the id is absent from source,
        // so a layout missing any of these ids fails at bind time rather than later.
        view = finder.findRequiredView(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'");
        target.mPtrFrameLayout = finder.castView(view, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'");
        view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.buttonClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.mPtrFrameLayout = null;
        target.mListView = null;
        target.tv_title = null;
    }
}
