/*
 * Connects FindedGuanJiaActivity to its layout. bind looks up three required views by id, casts
 * them into the activity's fields, and sends clicks on button_lianxiguanjia through a debouncing
 * listener to buttonClick. unbind nulls the three fields so the activity no longer holds those
 * views.
 */
package com.oblatia.fangbang.ui.buyhouse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class FindedGuanJiaActivity$$ViewBinder<T extends FindedGuanJiaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not found in source, and the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
    target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
    target.tv_company = finder.castView(view, R.id.tv_company, "field 'tv_company'");
    view = finder.findRequiredView(source, R.id.button_lianxiguanjia, "method 'buttonClick'");
    // The debouncing listener ignores repeat clicks in quick succession, so a fast double tap
    // reaches buttonClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.buttonClick(p0);
        }
      });
  }

  /**
   * Only the view fields are cleared; the click listener stays set on the button view.
   */
  @Override public void unbind(T target) {
    target.iv_head = null;
    target.tv_name = null;
    target.tv_company = null;
  }
}
