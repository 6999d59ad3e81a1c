/*
 * Binds six required views from the source into same-named fields of the target activity, casting
 * each to its field type. It then routes clicks on the back view to the target's buttonClick
 * through a debouncing listener. unbind clears only those six fields.
 */
package com.oblatia.fangbang.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.widget.MyGridView;

public class SellHouseDetailActivity$$ViewBinder<T extends SellHouseDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the field in
    // that error, so every one of these ids must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.detail_chengjiao, "field 'detail_chengjiao'");
    target.detail_chengjiao = finder.castView(view, R.id.detail_chengjiao, "field 'detail_chengjiao'");
    view = finder.findRequiredView(source, R.id.tv_quyu, "field 'tv_quyu'");
    target.tv_quyu = finder.castView(view, R.id.tv_quyu, "field 'tv_quyu'");
    view = finder.findRequiredView(source, R.id.tv_jushi, "field 'tv_jushi'");
    target.tv_jushi = finder.castView(view, R.id.tv_jushi, "field 'tv_jushi'");
    view = finder.findRequiredView(source, R.id.tv_mianji, "field 'tv_mianji'");
    target.tv_mianji = finder.castView(view, R.id.tv_mianji, "field 'tv_mianji'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.my_grid, "field 'my_grid'");
    target.my_grid = finder.castView(view, R.id.my_grid, "field 'my_grid'");
    view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
    // The debouncing listener drops rapid repeat clicks, so a double tap on back calls buttonClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.buttonClick(p0);
      }
    });
  }

  /**
   * The click listener set in bind stays on the back view; only the field references are released.
   */
  @Override public void unbind(T target) {
    target.detail_chengjiao = null;
    target.tv_quyu = null;
    target.tv_jushi = null;
    target.tv_mianji = null;
    target.tv_price = null;
    target.my_grid = null;
  }
}
