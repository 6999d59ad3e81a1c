/*
 * Wires the welcome screen's views for ButterKnife. bind looks up the three views by id and stores
 * them in the activity's fields. It routes taps on the welcome image and on the skip button to the
 * activity's single onClick, which switches on the view id. unbind clears the fields.
 */
package com.oblatia.fangbang.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

@SuppressWarnings("unchecked")
public class WellcomActivity$$ViewBinder<T extends WellcomActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view = finder.findRequiredView(source, R.id.im, "field 'im'");
    target.im = finder.castView(view, R.id.im, "field 'im'");
    view = finder.findRequiredView(source, R.id.im_wellcom, "field 'imWellcom' and method 'onClick'");
    target.imWellcom = finder.castView(view, R.id.im_wellcom, "field 'imWellcom'");
    // The debouncing listener drops a second tap that arrives right after the first, so a quick
    // double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_tiao, "field 'btTiao' and method 'onClick'");
    target.btTiao = finder.castView(view, R.id.bt_tiao, "field 'btTiao'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.im = null;
    target.imWellcom = null;
    target.btTiao = null;
  }
}
