/*
 * Binds the city picker's back button, current-city label and city list into the activity's
 * fields. A tap on the back button calls the activity's onClick through a debouncing listener.
 * unbind clears the three fields so the activity keeps no views after it.
 */
package com.oblatia.fangbang.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

@SuppressWarnings("unchecked")
public class XZCityActivity$$ViewBinder<T extends XZCityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view = finder.findRequiredView(source, R.id.activity_back, "field 'activityBack' and method 'onClick'");
    target.activityBack = finder.castView(view, R.id.activity_back, "field 'activityBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The tapped view is not passed on, because the target's onClick takes no argument.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.cityNow, "field 'cityNow'");
    target.cityNow = finder.castView(view, R.id.cityNow, "field 'cityNow'");
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.activityBack = null;
    target.cityNow = null;
    target.listview = null;
  }
}
