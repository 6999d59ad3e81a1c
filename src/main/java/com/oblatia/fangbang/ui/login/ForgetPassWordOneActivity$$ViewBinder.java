/*
 * Connects ForgetPassWordOneActivity's layout to its fields and its click handler. bind looks up
 * each view by id in source, casts three of them and stores them on the target, and sends clicks
 * from three views into the single buttonClick method, which tells them apart by view id. unbind
 * clears only the three stored fields, so the click listeners stay on their views.
 */
package com.oblatia.fangbang.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class ForgetPassWordOneActivity$$ViewBinder<T extends ForgetPassWordOneActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null if the id is absent, and the quoted
        // description names what needed the view in that error.
        view = finder.findRequiredView(source, R.id.tv_get_yanzhengma, "field 'tv_get_yanzhengma' and method 'buttonClick'");
        target.tv_get_yanzhengma = finder.castView(view, R.id.tv_get_yanzhengma, "field 'tv_get_yanzhengma'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edit_phone, "field 'edit_phone'");
        target.edit_phone = finder.castView(view, R.id.edit_phone, "field 'edit_phone'");
        view = finder.findRequiredView(source, R.id.edit_code, "field 'edit_code'");
        target.edit_code = finder.castView(view, R.id.edit_code, "field 'edit_code'");
        view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.submit_yanzhengma, "method 'buttonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
    }

    @Override public void unbind(T target) {
        target.tv_get_yanzhengma = null;
        target.edit_phone = null;
        target.edit_code = null;
    }
}
