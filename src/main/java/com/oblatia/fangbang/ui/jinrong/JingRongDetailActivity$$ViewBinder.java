/*
 * Connects JingRongDetailActivity to its layout. bind fills two grids and three text views from
 * required views and sends debounced clicks from both activity_back and bt_apply_daikuan to the
 * one buttonClick, which tells them apart by view id. unbind clears the five view fields but
 * leaves the listeners on the views.
 */
package com.oblatia.fangbang.ui.jinrong;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class JingRongDetailActivity$$ViewBinder<T extends JingRongDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_grid, "field 'my_grid'");
    target.my_grid = finder.castView(view, R.id.my_grid, "field 'my_grid'");
    view = finder.findRequiredView(source, R.id.my_grid2, "field 'my_grid2'");
    target.my_grid2 = finder.castView(view, R.id.my_grid2, "field 'my_grid2'");
    view = finder.findRequiredView(source, R.id.tv_introduc, "field 'tv_introduc'");
    target.tv_introduc = finder.castView(view, R.id.tv_introduc, "field 'tv_introduc'");
    view = finder.findRequiredView(source, R.id.tv_fb_content, "field 'tv_fb_content'");
    target.tv_fb_content = finder.castView(view, R.id.tv_fb_content, "field 'tv_fb_content'");
    view = finder.findRequiredView(source, R.id.home_title_jinrong, "field 'home_title_jinrong'");
    target.home_title_jinrong = finder.castView(view, R.id.home_title_jinrong, "field 'home_title_jinrong'");
    // The local view is reused for each lookup, so each listener is set right after its own view
    // is found.
    view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.buttonClick(p0);
        }
      });
    // Both buttons go to the same buttonClick, so an id bound here also needs a case in its switch
    // to do anything.
    view = finder.findRequiredView(source, R.id.bt_apply_daikuan, "method 'buttonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.buttonClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.my_grid = null;
    target.my_grid2 = null;
    target.tv_introduc = null;
    target.tv_fb_content = null;
    target.home_title_jinrong = null;
  }
}
