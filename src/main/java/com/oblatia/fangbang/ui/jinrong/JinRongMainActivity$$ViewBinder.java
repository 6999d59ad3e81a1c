/*
 * Connects JinRongMainActivity to its layout. bind fills mPtrFrameLayout and mListView from
 * required views and sends debounced clicks on activity_back to buttonClick, which closes the
 * screen. unbind clears both fields.
 */
package com.oblatia.fangbang.ui.jinrong;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class JinRongMainActivity$$ViewBinder<T extends JinRongMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.mListView, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.mListView, "field 'mListView'");
    // The quoted text names the bound method in the error raised when activity_back is not in the
    // layout.
    view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.buttonClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mPtrFrameLayout = null;
    target.mListView = null;
  }
}
