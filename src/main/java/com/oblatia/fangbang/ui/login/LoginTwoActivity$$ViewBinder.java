/*
 * Connects LoginTwoActivity's layout to its fields and its click handler. bind looks up the phone
 * and password inputs and stores them on the target. It then sends clicks from four views (back,
 * login, fast register, forget password) to the single buttonClick method, which tells them apart
 * by view id. unbind clears the two field references.
 */
package com.oblatia.fangbang.ui.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class LoginTwoActivity$$ViewBinder<T extends LoginTwoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // so every id used here must exist in login_two.
    view = finder.findRequiredView(source, R.id.ed_phone, "field 'ed_phone'");
    target.ed_phone = finder.castView(view, R.id.ed_phone, "field 'ed_phone'");
    view = finder.findRequiredView(source, R.id.etPass, "field 'etPass'");
    target.etPass = finder.castView(view, R.id.etPass, "field 'etPass'");
    view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
    // The debouncing listener ignores clicks that come in quick succession, so a double tap does
    // not run buttonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login2_denglu, "method 'buttonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fast_register, "method 'buttonClick'");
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
   * Only the fields are nulled; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.ed_phone = null;
    target.etPass = null;
  }
}
