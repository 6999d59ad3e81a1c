/*
 * Binds six views from the home tab's layout into the fragment's fields and routes two of them to
 * its onClick. bind looks up each id in the source and casts the view to the field's type. unbind
 * nulls the same six fields, and the fragment's null checks on viewPager, ptrrefresh and
 * home_tv_title depend on that.
 */
package com.oblatia.fangbang.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.widget.MyGridView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class TabHomeFragment$$ViewBinder<T extends TabHomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, and the quoted text names the
    // field and method in that error.
    view = finder.findRequiredView(source, R.id.tv_tuijianhouse, "field 'tvTuijianhouse' and method 'onClick'");
    target.tvTuijianhouse = finder.castView(view, R.id.tv_tuijianhouse, "field 'tvTuijianhouse'");
    // DebouncingOnClickListener drops a click that comes right after another one. It then forwards
    // to the fragment's onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.home_tilte_for, "field 'homeTilteFor'");
    target.homeTilteFor = finder.castView(view, R.id.home_tilte_for, "field 'homeTilteFor'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.ptrrefresh, "field 'ptrrefresh'");
    target.ptrrefresh = finder.castView(view, R.id.ptrrefresh, "field 'ptrrefresh'");
    view = finder.findRequiredView(source, R.id.gridView, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.gridView, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.home_tv_title, "field 'home_tv_title' and method 'onClick'");
    target.home_tv_title = finder.castView(view, R.id.home_tv_title, "field 'home_tv_title'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared here; the click listeners stay on the views.
    target.tvTuijianhouse = null;
    target.homeTilteFor = null;
    target.viewPager = null;
    target.ptrrefresh = null;
    target.gridView = null;
    target.home_tv_title = null;
  }
}
