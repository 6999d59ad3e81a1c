/*
 * Connects RadarActivity to its layout. bind looks up the radar image and the time label into the
 * activity's fields, and sends clicks on the cancel and back buttons to buttonClick. unbind clears
 * the two view fields.
 */
package com.oblatia.fangbang.ui.buyhouse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class RadarActivity$$ViewBinder<T extends RadarActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_leidafb, "field 'ivLeidafb'");
    target.ivLeidafb = finder.castView(view, R.id.iv_leidafb, "field 'ivLeidafb'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.button_cancel, "method 'buttonClick'");
    // DebouncingOnClickListener suppresses rapid repeat taps, so a quick double tap does not reach
    // buttonClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.buttonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.buttonClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.ivLeidafb = null;
    target.tvTime = null;
  }
}
