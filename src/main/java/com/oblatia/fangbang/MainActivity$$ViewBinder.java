/*
 * Connects MainActivity to its layout. bind looks up seven views by id in the given source and
 * stores each in the matching activity field. It also attaches one click handler to each of the
 * three tab containers, which forwards the clicked view to buttonClick. unbind clears the same
 * seven fields. bind has to run after the layout is in place, because every lookup is required.
 */
package com.oblatia.fangbang;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class MainActivity$$ViewBinder<T extends com.oblatia.fangbang.MainActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted text names the
        // missing field in that error. castView then casts the view to the field's type.
        view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
        target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
        view = finder.findRequiredView(source, R.id.iv_tab1, "field 'iv_tab1'");
        target.iv_tab1 = finder.castView(view, R.id.iv_tab1, "field 'iv_tab1'");
        view = finder.findRequiredView(source, R.id.iv_tab2, "field 'iv_tab2'");
        target.iv_tab2 = finder.castView(view, R.id.iv_tab2, "field 'iv_tab2'");
        view = finder.findRequiredView(source, R.id.iv_tab3, "field 'iv_tab3'");
        target.iv_tab3 = finder.castView(view, R.id.iv_tab3, "field 'iv_tab3'");
        view = finder.findRequiredView(source, R.id.tv_tab1, "field 'tv_tab1'");
        target.tv_tab1 = finder.castView(view, R.id.tv_tab1, "field 'tv_tab1'");
        view = finder.findRequiredView(source, R.id.tv_tab2, "field 'tv_tab2'");
        target.tv_tab2 = finder.castView(view, R.id.tv_tab2, "field 'tv_tab2'");
        view = finder.findRequiredView(source, R.id.tv_tab3, "field 'tv_tab3'");
        target.tv_tab3 = finder.castView(view, R.id.tv_tab3, "field 'tv_tab3'");
        // All three tab containers share buttonClick, which tells them apart by the id of the view
        // it receives.
        view = finder.findRequiredView(source, R.id.rl_tab1, "method 'buttonClick'");
        // The debouncing listener ignores a click that follows too quickly on an earlier one, so a
        // fast double tap does not run two tab switches.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_tab2, "method 'buttonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_tab3, "method 'buttonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the view fields are cleared here; the click listeners set in bind stay on their
        // views.
        target.tvMessage = null;
        target.iv_tab1 = null;
        target.iv_tab2 = null;
        target.iv_tab3 = null;
        target.tv_tab1 = null;
        target.tv_tab2 = null;
        target.tv_tab3 = null;
    }
}
