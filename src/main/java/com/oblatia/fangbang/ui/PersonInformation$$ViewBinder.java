/*
 * Connects a PersonInformation screen to its layout. bind looks up each required view by id and
 * casts it into the matching field of the target. Clicks on the back view and the edit view are
 * routed to the target's buttonClick through a debouncing listener. unbind clears the same five
 * fields but leaves the click listeners on their views.
 */
package com.oblatia.fangbang.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class PersonInformation$$ViewBinder<T extends PersonInformation> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_set, "field 'iv_set'");
    target.iv_set = finder.castView(view, R.id.iv_set, "field 'iv_set'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_sex, "field 'tv_sex'");
    target.tv_sex = finder.castView(view, R.id.tv_sex, "field 'tv_sex'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'tv_age'");
    target.tv_age = finder.castView(view, R.id.tv_age, "field 'tv_age'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    // The description names the handler method rather than a field, so a layout without this id
    // fails with a message pointing at buttonClick.
    view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.buttonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_personEdit, "method 'buttonClick'");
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
   * Only the view fields are nulled; the listeners set in bind still hold target through their
   * views.
   */
  @Override public void unbind(T target) {
    target.iv_set = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_age = null;
    target.tv_phone = null;
  }
}
