/*
 * Binds the required list view into the target activity's field. It also routes back-view clicks
 * to the target's buttonClick through a debouncing listener, and unbind clears the field.
 */
package com.oblatia.fangbang.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class SendFangYuanActivity$$ViewBinder<T extends SendFangYuanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming this field, if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.sendhouse_listview, "field 'sendhouse_listview'");
    target.sendhouse_listview = finder.castView(view, R.id.sendhouse_listview, "field 'sendhouse_listview'");
    view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.buttonClick(p0);
      }
    });
  }

  /**
   * Only the field is released; the back view keeps its click listener.
   */
  @Override public void unbind(T target) {
    target.sendhouse_listview = null;
  }
}
