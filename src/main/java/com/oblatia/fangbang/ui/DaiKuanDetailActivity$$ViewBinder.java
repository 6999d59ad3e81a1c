/*
 * Wires the loan detail screen's views into a DaiKuanDetailActivity. bind looks up each required
 * view by id in source, casts it into the matching target field, and sends debounced clicks on the
 * back view to buttonClick. unbind clears the same six fields so the activity stops holding the
 * views.
 */
package com.oblatia.fangbang.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class DaiKuanDetailActivity$$ViewBinder<T extends com.oblatia.fangbang.ui.DaiKuanDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with this description when the id is not in the inflated layout, so
    // every id listed here must exist in the layout the activity sets before binding.
    view = finder.findRequiredView(source, R.id.detail_chengjiao, "field 'detail_chengjiao'");
    target.detail_chengjiao = finder.castView(view, R.id.detail_chengjiao, "field 'detail_chengjiao'");
    view = finder.findRequiredView(source, R.id.tv_daikuanleixing, "field 'tv_daikuanleixing'");
    target.tv_daikuanleixing = finder.castView(view, R.id.tv_daikuanleixing, "field 'tv_daikuanleixing'");
    view = finder.findRequiredView(source, R.id.tv_daikuan_jine, "field 'tv_daikuan_jine'");
    target.tv_daikuan_jine = finder.castView(view, R.id.tv_daikuan_jine, "field 'tv_daikuan_jine'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_idencard, "field 'tv_idencard'");
    target.tv_idencard = finder.castView(view, R.id.tv_idencard, "field 'tv_idencard'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tv_phone'");
    target.tv_phone = finder.castView(view, R.id.tv_phone, "field 'tv_phone'");
    // The back view only gets a click listener and is not stored in a field, which is why unbind
    // has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.buttonClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.detail_chengjiao = null;
    target.tv_daikuanleixing = null;
    target.tv_daikuan_jine = null;
    target.tv_name = null;
    target.tv_idencard = null;
    target.tv_phone = null;
  }
}
