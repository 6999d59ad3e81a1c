/*
 * Wires ZuFangMainActivity's views for Butter Knife: bind stores lv_zhuangxiu in its field and
 * sends debounced activity_back clicks to buttonClick, and unbind clears the field again.
 */
package com.oblatia.fangbang.ui.zhuangxiu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class ZhuangXiuMainActivity$$ViewBinder<T extends com.oblatia.fangbang.ui.zhuangxiu.ZhuangXiuMainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_zhuangxiu, "field 'lv_zhuangxiu'");
    target.lv_zhuangxiu = finder.castView(view, R.id.lv_zhuangxiu, "field 'lv_zhuangxiu'");
    view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.buttonClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field is nulled; the click listener stays set on the back view.
    target.lv_zhuangxiu = null;
  }
}
