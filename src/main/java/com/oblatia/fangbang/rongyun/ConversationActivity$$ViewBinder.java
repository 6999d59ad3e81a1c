/*
 * Binds ConversationActivity's views for ButterKnife. bind looks up the title bar, the name label,
 * the menu container and the more button in source, and it fails if any of them is absent. It
 * casts each one into the target's fields and sends clicks on the more button and the back button
 * to target.buttonClick through debouncing listeners. unbind nulls the four fields and leaves the
 * click listeners in place.
 */
package com.oblatia.fangbang.rongyun;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class ConversationActivity$$ViewBinder<T extends ConversationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.menu_container, "field 'menu_container'");
    target.menu_container = finder.castView(view, R.id.menu_container, "field 'menu_container'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'buttonClick'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buttonClick(p0);
        }
      });
    // The back button has no field; only its listener is set, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buttonClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.rlTitle = null;
    target.tv_name = null;
    target.menu_container = null;
    target.tv_more = null;
  }
}
