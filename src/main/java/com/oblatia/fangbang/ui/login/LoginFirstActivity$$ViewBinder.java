/*
 * Connects LoginFirstActivity's layout. bind stores tv_textview on the target and sends clicks on
 * button_login and button_register to buttonClick, each through a DebouncingOnClickListener that
 * ignores a repeat click arriving before the previous one is handled. unbind clears only
 * tv_textview and leaves the listeners attached.
 */
package com.oblatia.fangbang.ui.login;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class LoginFirstActivity$$ViewBinder<T extends LoginFirstActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Throws rather than returning null when the id is missing from the layout.
        view = finder.findRequiredView(source, R.id.tv_textview, "field 'tv_textview'");
        target.tv_textview = finder.castView(view, R.id.tv_textview, "field 'tv_textview'");
        view = finder.findRequiredView(source, R.id.button_login, "method 'buttonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.button_register, "method 'buttonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.tv_textview = null;
    }
}
