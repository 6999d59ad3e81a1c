/*
 * Binds ChuZuDetailActivity's seven view fields by id from the inflated layout, and attaches a
 * debounced click listener to the back view that calls buttonClick. unbind nulls the seven fields
 * again. Every lookup uses findRequiredView, so a layout missing any of these ids fails during
 * bind with the field named in the message.
 */
package com.oblatia.fangbang.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.widget.MyGridView;

public class ChuZuDetailActivity$$ViewBinder<T extends com.oblatia.fangbang.ui.ChuZuDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.detail_chengjiao, "field 'detail_chengjiao'");
    target.detail_chengjiao = finder.castView(view, R.id.detail_chengjiao, "field 'detail_chengjiao'");
    view = finder.findRequiredView(source, R.id.tv_leixing, "field 'tv_leixing'");
    target.tv_leixing = finder.castView(view, R.id.tv_leixing, "field 'tv_leixing'");
    view = finder.findRequiredView(source, R.id.tv_quyu, "field 'tv_quyu'");
    target.tv_quyu = finder.castView(view, R.id.tv_quyu, "field 'tv_quyu'");
    view = finder.findRequiredView(source, R.id.tv_huxing, "field 'tv_huxing'");
    target.tv_huxing = finder.castView(view, R.id.tv_huxing, "field 'tv_huxing'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_mianji, "field 'tv_mianji'");
    target.tv_mianji = finder.castView(view, R.id.tv_mianji, "field 'tv_mianji'");
    view = finder.findRequiredView(source, R.id.my_grid, "field 'my_grid'");
    // castView checks the found view against the field's type, so the layout must declare a
    // MyGridView under my_grid.
    target.my_grid = finder.castView(view, R.id.my_grid, "field 'my_grid'");
    // The back view gets no field, only the listener; its id reaches buttonClick's switch, which
    // finishes the activity.
    view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.buttonClick(p0);
      }
    });
  }

  /**
   * Only the seven bound fields are dropped; the back listener and the activity's other state are
   * left as they are.
   */
  @Override public void unbind(T target) {
    target.detail_chengjiao = null;
    target.tv_leixing = null;
    target.tv_quyu = null;
    target.tv_huxing = null;
    target.tv_price = null;
    target.tv_mianji = null;
    target.my_grid = null;
  }
}
