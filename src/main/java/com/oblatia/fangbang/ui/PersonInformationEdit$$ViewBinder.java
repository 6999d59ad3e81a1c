/*
 * Connects a PersonInformationEdit screen to its layout. bind finds the image view and the three
 * edit fields by id and stores them in the target's fields. It then attaches debouncing click
 * listeners to four views, all forwarding to the target's buttonClick, which tells them apart by
 * view id. Every lookup is required, so a layout missing any of these ids fails as soon as bind
 * runs.
 */
package com.oblatia.fangbang.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class PersonInformationEdit$$ViewBinder<T extends PersonInformationEdit> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_set, "field 'iv_set'");
    target.iv_set = finder.castView(view, R.id.iv_set, "field 'iv_set'");
    view = finder.findRequiredView(source, R.id.ed_sex, "field 'ed_sex'");
    target.ed_sex = finder.castView(view, R.id.ed_sex, "field 'ed_sex'");
    view = finder.findRequiredView(source, R.id.ed_name, "field 'ed_name'");
    target.ed_name = finder.castView(view, R.id.ed_name, "field 'ed_name'");
    view = finder.findRequiredView(source, R.id.ed_age, "field 'ed_age'");
    target.ed_age = finder.castView(view, R.id.ed_age, "field 'ed_age'");
    view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buttonClick(p0);
        }
      });
    // Taps on my_title lead to the avatar-source dialog in buttonClick.
    view = finder.findRequiredView(source, R.id.my_title, "method 'buttonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buttonClick(p0);
        }
      });
    // Taps on rl_shuru_sex open the sex chooser dialog in buttonClick.
    view = finder.findRequiredView(source, R.id.rl_shuru_sex, "method 'buttonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buttonClick(p0);
        }
      });
    // Taps on bt_sure start the profile submit in buttonClick.
    view = finder.findRequiredView(source, R.id.bt_sure, "method 'buttonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buttonClick(p0);
        }
      });
  }

  /**
   * Only the four view fields are cleared; the listeners attached in bind stay on their views and
   * keep target reachable.
   */
  @Override public void unbind(T target) {
    target.iv_set = null;
    target.ed_sex = null;
    target.ed_name = null;
    target.ed_age = null;
  }
}
