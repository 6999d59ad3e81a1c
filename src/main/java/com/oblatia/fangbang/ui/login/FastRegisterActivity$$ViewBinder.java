/*
 * Wires FastRegisterActivity's annotated views for its registration form. bind looks up each
 * required view, casts it to the field type and assigns it, and attaches debouncing click
 * listeners that call target.buttonClick for the submit, get-code, back and agreement views.
 * submit_register and tv_get_yanzhengma are both fields and click targets, so the same found view
 * is cast and then given a listener; activity_back and tv_xieyi only get listeners. unbind nulls
 * the seven fields and leaves the listeners in place.
 */
package com.oblatia.fangbang.ui.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class FastRegisterActivity$$ViewBinder<T extends FastRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing-view error points at every
    // binding that needs this id.
    view = finder.findRequiredView(source, R.id.submit_register, "field 'submit_register' and method 'buttonClick'");
    target.submit_register = finder.castView(view, R.id.submit_register, "field 'submit_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.buttonClick(clickedView);
      }
    });
    // checkbutton is only bound here; its checked-state listener is attached later in onCreate,
    // after binding.
    view = finder.findRequiredView(source, R.id.checkbutton, "field 'checkbutton'");
    target.checkbutton = finder.castView(view, R.id.checkbutton, "field 'checkbutton'");
    view = finder.findRequiredView(source, R.id.edit_phone, "field 'edit_phone'");
    target.edit_phone = finder.castView(view, R.id.edit_phone, "field 'edit_phone'");
    view = finder.findRequiredView(source, R.id.edit_code, "field 'edit_code'");
    target.edit_code = finder.castView(view, R.id.edit_code, "field 'edit_code'");
    view = finder.findRequiredView(source, R.id.edit_passcode, "field 'edit_passcode'");
    target.edit_passcode = finder.castView(view, R.id.edit_passcode, "field 'edit_passcode'");
    view = finder.findRequiredView(source, R.id.edit_pass_recode, "field 'edit_pass_recode'");
    target.edit_pass_recode = finder.castView(view, R.id.edit_pass_recode, "field 'edit_pass_recode'");
    view = finder.findRequiredView(source, R.id.tv_get_yanzhengma, "field 'tv_get_yanzhengma' and method 'buttonClick'");
    target.tv_get_yanzhengma = finder.castView(view, R.id.tv_get_yanzhengma, "field 'tv_get_yanzhengma'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.buttonClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.buttonClick(clickedView);
      }
    });
    // buttonClick distinguishes all four click sources by view id, so each listener here forwards
    // the clicked view unchanged.
    view = finder.findRequiredView(source, R.id.tv_xieyi, "method 'buttonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.buttonClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.submit_register = null;
    target.checkbutton = null;
    target.edit_phone = null;
    target.edit_code = null;
    target.edit_passcode = null;
    target.edit_pass_recode = null;
    target.tv_get_yanzhengma = null;
  }
}
