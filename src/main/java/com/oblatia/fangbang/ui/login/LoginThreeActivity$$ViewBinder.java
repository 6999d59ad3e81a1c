/*
 * Connects LoginThreeActivity's layout to its three fields and four click targets. bind finds each
 * view by id in source, casts tv_user_name, iv_imagehead and et_pass and stores them on the
 * target, and sends clicks on activity_back, login3_denglu, tv_login_other and tv_forget to the
 * single buttonClick method, which switches on the view id. Each listener is a
 * DebouncingOnClickListener, so a repeat tap that arrives before the previous click is handled is
 * dropped.
 */
package com.oblatia.fangbang.ui.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class LoginThreeActivity$$ViewBinder<T extends LoginThreeActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when an id is missing from the layout, and the quoted
        // description names the field or method in that error.
        view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
        target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
        view = finder.findRequiredView(source, R.id.iv_imagehead, "field 'iv_imagehead'");
        target.iv_imagehead = finder.castView(view, R.id.iv_imagehead, "field 'iv_imagehead'");
        view = finder.findRequiredView(source, R.id.et_pass, "field 'et_pass'");
        target.et_pass = finder.castView(view, R.id.et_pass, "field 'et_pass'");
        // Views bound only to a method are looked up but not stored, so their description mentions
        // only buttonClick.
        view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.login3_denglu, "method 'buttonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_login_other, "method 'buttonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_forget, "method 'buttonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.buttonClick(p0);
            }
        });
    }

    /**
     * Only the fields are cleared; the four click listeners stay on their views and still hold the
     * target.
     */
    @Override public void unbind(T target) {
        target.tv_user_name = null;
        target.iv_imagehead = null;
        target.et_pass = null;
    }
}
