/*
 * Connects the settings screen's views to a MySettingActivity. The cache text and the two switch
 * images are stored in fields and, along with the about entry, send debounced clicks to onClick.
 * The back and logout views send clicks to buttonClick, and unbind nulls only the three stored
 * fields.
 */
package com.oblatia.fangbang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class MySettingActivity$$ViewBinder<T extends com.oblatia.fangbang.ui.MySettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so the error for a missing view points
    // at both uses.
    view = finder.findRequiredView(source, R.id.tv_cache, "field 'tvCache' and method 'onClick'");
    target.tvCache = finder.castView(view, R.id.tv_cache, "field 'tvCache'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.xx_kg, "field 'xxKg' and method 'onClick'");
    target.xxKg = finder.castView(view, R.id.xx_kg, "field 'xxKg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sy_kg, "field 'syKg' and method 'onClick'");
    target.syKg = finder.castView(view, R.id.sy_kg, "field 'syKg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_loginout, "method 'buttonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
    // The about entry only gets a listener and is not stored, which is why unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.aboutUs, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvCache = null;
    target.xxKg = null;
    target.syKg = null;
  }
}
