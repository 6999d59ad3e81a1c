/*
 * Wires ZuFangActivity's views for Butter Knife. bind finds each required view, stores seven of
 * them in the activity's fields and gives six a debounced listener. That listener calls
 * buttonClick with the tapped view, which then switches on its id. tv_type1 and tv_type2 are both
 * stored and clickable, and unbind clears the seven fields.
 */
package com.oblatia.fangbang.ui.zufang;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class ZuFangActivity$$ViewBinder<T extends com.oblatia.fangbang.ui.zufang.ZuFangActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A single lookup serves both the field and the listener, and the description names both uses,
    // so a missing id is reported for either one.
    view = finder.findRequiredView(source, R.id.tv_type1, "field 'tv_type1' and method 'buttonClick'");
    target.tv_type1 = finder.castView(view, R.id.tv_type1, "field 'tv_type1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.buttonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_type2, "field 'tv_type2' and method 'buttonClick'");
    target.tv_type2 = finder.castView(view, R.id.tv_type2, "field 'tv_type2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.buttonClick(p0);
      }
    });
    // The next five views are stored in fields only and get no listener.
    view = finder.findRequiredView(source, R.id.tv_xiaoqu_content, "field 'tv_xiaoqu_content'");
    target.tv_xiaoqu_content = finder.castView(view, R.id.tv_xiaoqu_content, "field 'tv_xiaoqu_content'");
    view = finder.findRequiredView(source, R.id.tv_huxing, "field 'tv_huxing'");
    target.tv_huxing = finder.castView(view, R.id.tv_huxing, "field 'tv_huxing'");
    view = finder.findRequiredView(source, R.id.et_price, "field 'et_price'");
    target.et_price = finder.castView(view, R.id.et_price, "field 'et_price'");
    view = finder.findRequiredView(source, R.id.et_mianji, "field 'et_mianji'");
    target.et_mianji = finder.castView(view, R.id.et_mianji, "field 'et_mianji'");
    view = finder.findRequiredView(source, R.id.my_grid, "field 'my_grid'");
    target.my_grid = finder.castView(view, R.id.my_grid, "field 'my_grid'");
    // From here on, the views are click targets only and are not kept in fields.
    view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
    // DebouncingOnClickListener ignores a tap that arrives before the previous one has been
    // handled, so a quick double tap on buyhouse_lookguanjia does not start RadarActivity twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.buttonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.buyhouse_lookguanjia, "method 'buttonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.buttonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_sele_xiaoqu, "method 'buttonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.buttonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_select_jushi, "method 'buttonClick'");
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
    // Only the fields are nulled; the six listeners stay set on their views.
    target.tv_type1 = null;
    target.tv_type2 = null;
    target.tv_xiaoqu_content = null;
    target.tv_huxing = null;
    target.et_price = null;
    target.et_mianji = null;
    target.my_grid = null;
  }
}
