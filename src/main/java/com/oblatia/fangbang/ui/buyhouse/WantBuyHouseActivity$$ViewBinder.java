/*
 * Binds WantBuyHouseActivity's views for ButterKnife. bind looks up eight fields by id and
 * attaches a click listener to nine views, each routing to buttonClick; unbind clears the fields.
 * The text passed with each lookup names the field or method and is used in the error if a
 * required view is missing from the layout.
 */
package com.oblatia.fangbang.ui.buyhouse;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

/**
 * T is the activity itself, so fields and buttonClick are reached directly on target and cannot be
 * private.
 */
public class WantBuyHouseActivity$$ViewBinder<T extends com.oblatia.fangbang.ui.buyhouse.WantBuyHouseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target, not view, so the reuse
    // is harmless.
    View view;
    view = finder.findRequiredView(source, R.id.tv_type1, "field 'tv_type1' and method 'buttonClick'");
    target.tv_type1 = finder.castView(view, R.id.tv_type1, "field 'tv_type1'");
    // The debouncing listener drops a repeat click that arrives before it resets, so a fast double
    // tap calls buttonClick once.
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
    // These rows are bound as fields only; taps on them arrive through the rl_ container ids
    // below.
    view = finder.findRequiredView(source, R.id.tv_quyu, "field 'tv_quyu'");
    target.tv_quyu = finder.castView(view, R.id.tv_quyu, "field 'tv_quyu'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_jushi, "field 'tv_jushi'");
    target.tv_jushi = finder.castView(view, R.id.tv_jushi, "field 'tv_jushi'");
    view = finder.findRequiredView(source, R.id.tv_mianji, "field 'tv_mianji'");
    target.tv_mianji = finder.castView(view, R.id.tv_mianji, "field 'tv_mianji'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.my_grid, "field 'my_grid'");
    target.my_grid = finder.castView(view, R.id.my_grid, "field 'my_grid'");
    // This view and the next six are only click targets with no field, so only a listener is
    // attached.
    view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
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
    view = finder.findRequiredView(source, R.id.rl_quyu, "method 'buttonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.buttonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_price, "method 'buttonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.buttonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_jushi, "method 'buttonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.buttonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_mianji, "method 'buttonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.buttonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_time, "method 'buttonClick'");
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
    // Only the eight fields are cleared; the click listeners set in bind are not removed here.
    target.tv_type1 = null;
    target.tv_type2 = null;
    target.tv_quyu = null;
    target.tv_price = null;
    target.tv_jushi = null;
    target.tv_mianji = null;
    target.tv_time = null;
    target.my_grid = null;
  }
}
