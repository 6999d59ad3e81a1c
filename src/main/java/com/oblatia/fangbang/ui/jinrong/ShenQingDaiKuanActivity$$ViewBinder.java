/*
 * Binds ShenQingDaiKuanActivity's annotated view fields and its click handler to the inflated
 * layout. bind looks up each required view by id, casts it to the field's declared type and stores
 * it on the target, then routes clicks on the back and apply views to target.buttonClick. unbind
 * clears the same five view fields but does not remove the listeners from the views.
 */
package com.oblatia.fangbang.ui.jinrong;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class ShenQingDaiKuanActivity$$ViewBinder<T extends ShenQingDaiKuanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so a layout missing
    // any of these views stops binding at that point.
    view = finder.findRequiredView(source, R.id.tv_leixing, "field 'tv_leixing'");
    target.tv_leixing = finder.castView(view, R.id.tv_leixing, "field 'tv_leixing'");
    view = finder.findRequiredView(source, R.id.et_jinge, "field 'et_jinge'");
    target.et_jinge = finder.castView(view, R.id.et_jinge, "field 'et_jinge'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_idcard, "field 'et_idcard'");
    target.et_idcard = finder.castView(view, R.id.et_idcard, "field 'et_idcard'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
    // Both clickable views share one handler, which tells them apart by view id; the debouncing
    // listener drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.buttonClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.apply_daikuan, "method 'buttonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View clickedView
      ) {
        target.buttonClick(clickedView);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tv_leixing = null;
    target.et_jinge = null;
    target.et_name = null;
    target.et_idcard = null;
    target.et_phone = null;
  }
}
