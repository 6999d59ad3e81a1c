/*
 * Wires AdviceBackActivity's annotated fields and click handler to views in the inflated layout
 * through ButterKnife's Finder, and clears those fields on unbind.
 */
package com.oblatia.fangbang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class AdviceBackActivity$$ViewBinder<T extends com.oblatia.fangbang.ui.AdviceBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once, naming the field in its message, if the id is missing from
    // the layout.
    view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.et_telphone, "field 'et_telphone'");
    target.et_telphone = finder.castView(view, R.id.et_telphone, "field 'et_telphone'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'buttonClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    // Submit and back both route to buttonClick, which switches on the view id. The debouncing
    // listener drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.buttonClick(p0);
      }
    });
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
    // Only the three fields are cleared; the click listeners stay on their views.
    target.et_content = null;
    target.et_telphone = null;
    target.tv_submit = null;
  }
}
