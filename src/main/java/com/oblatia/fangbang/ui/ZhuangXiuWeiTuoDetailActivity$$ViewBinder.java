/*
 * Binds the need detail screen's deal button and three text views into the activity's fields, and
 * sends taps on the back button to buttonClick through a debouncing listener. The deal button is
 * only stored here; the activity sets its click handler itself once the need is loaded.
 */
package com.oblatia.fangbang.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

@SuppressWarnings("unchecked")
public class ZhuangXiuWeiTuoDetailActivity$$ViewBinder<T extends ZhuangXiuWeiTuoDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view = finder.findRequiredView(source, R.id.detail_chengjiao, "field 'detail_chengjiao'");
    target.detail_chengjiao = finder.castView(view, R.id.detail_chengjiao, "field 'detail_chengjiao'");
    view = finder.findRequiredView(source, R.id.tv_leixing, "field 'tv_leixing'");
    target.tv_leixing = finder.castView(view, R.id.tv_leixing, "field 'tv_leixing'");
    view = finder.findRequiredView(source, R.id.tv_huxing, "field 'tv_huxing'");
    target.tv_huxing = finder.castView(view, R.id.tv_huxing, "field 'tv_huxing'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    // The back button is looked up only to attach the click, so it has no field and unbind has
    // nothing of it to clear.
    view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.detail_chengjiao = null;
    target.tv_leixing = null;
    target.tv_huxing = null;
    target.tv_price = null;
  }
}
