/*
 * Wires MyFragment to its layout. bind looks up each required view by id in source, casts it into
 * the matching field, and attaches debounced click listeners. The four header ids share
 * buttonMyClick, which gets the clicked view and branches on its id. rl_title_in calls the
 * no-argument onClick instead. unbind clears only the four view fields; the listeners stay
 * attached to the views themselves.
 */
package com.oblatia.fangbang.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

// Generated code from Butter Knife. Do not modify!
public class MyFragment$$ViewBinder<T extends com.oblatia.fangbang.fragment.MyFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field or method in that error.
    view = finder.findRequiredView(source, R.id.rl_titlebg, "field 'rlTitlebg'");
    target.rlTitlebg = finder.castView(view, R.id.rl_titlebg, "field 'rlTitlebg'");
    view = finder.findRequiredView(source, R.id.myde_head, "field 'myde_head'");
    target.myde_head = finder.castView(view, R.id.myde_head, "field 'myde_head'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    view = finder.findRequiredView(source, R.id.iv_set, "method 'buttonMyClick'");
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled, so a rapid double tap reaches the target once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buttonMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_rl_adviceback, "method 'buttonMyClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buttonMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_cus_service, "method 'buttonMyClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buttonMyClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_liaojiefb, "method 'buttonMyClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buttonMyClick(p0);
        }
      });
    // The incoming view p0 is dropped here because onClick takes no argument.
    view = finder.findRequiredView(source, R.id.rl_title_in, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick();
        }
      });
  }

  /**
   * Called through ButterKnife.unbind in the fragment's onDestroyView. These fields stay null
   * until the next bind.
   */
  @Override public void unbind(T target) {
    target.rlTitlebg = null;
    target.myde_head = null;
    target.tv_name = null;
    target.tv_phone = null;
  }
}
