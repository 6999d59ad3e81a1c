/*
 * Binds SelectXiaoQuActivity's list and search box by required id lookup. Clicks on both the back
 * button and the clear icon go to the one buttonClick method, which tells them apart by view id.
 * unbind clears only the two fields, since the listeners live on the views.
 */
package com.oblatia.fangbang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class SelectXiaoQuActivity$$ViewBinder<T extends SelectXiaoQuActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_search, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_search, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.search_edit, "field 'search_edit'");
    target.search_edit = finder.castView(view, R.id.search_edit, "field 'search_edit'");
    view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.buttonClick(view);
      }
    });
    // The clear icon gets its own debouncing listener but calls the same target method.
    view = finder.findRequiredView(source, R.id.iv_cha, "method 'buttonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View view) {
        target.buttonClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.search_edit = null;
  }
}
