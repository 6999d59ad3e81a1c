/*
 * Connects the views of ZhuangXiuDetailActivity's layout to the activity: bind looks up seven
 * views by id and stores them in the activity's fields, then attaches click listeners to four more
 * ids that all call the activity's buttonClick, which tells them apart by view id. unbind clears
 * the seven field references again and leaves the listeners on the views.
 */
package com.oblatia.fangbang.ui.zhuangxiu;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class ZhuangXiuDetailActivity$$ViewBinder<T extends ZhuangXiuDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout that lacks one of these ids fails here,
   * with the quoted field or method name in the error, rather than later with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.menu_container, "field 'menu_container'");
    target.menu_container = finder.castView(view, R.id.menu_container, "field 'menu_container'");
    view = finder.findRequiredView(source, R.id.tv_fangxing, "field 'tv_fangxing'");
    target.tv_fangxing = finder.castView(view, R.id.tv_fangxing, "field 'tv_fangxing'");
    view = finder.findRequiredView(source, R.id.iv_zhuangxiu_img_two, "field 'iv_zhuangxiu_img_two'");
    target.iv_zhuangxiu_img_two = finder.castView(view, R.id.iv_zhuangxiu_img_two, "field 'iv_zhuangxiu_img_two'");
    view = finder.findRequiredView(source, R.id.et_mianji, "field 'et_mianji'");
    target.et_mianji = finder.castView(view, R.id.et_mianji, "field 'et_mianji'");
    view = finder.findRequiredView(source, R.id.zx_title, "field 'zx_title'");
    target.zx_title = finder.castView(view, R.id.zx_title, "field 'zx_title'");
    view = finder.findRequiredView(source, R.id.tv_danjia, "field 'tv_danjia'");
    target.tv_danjia = finder.castView(view, R.id.tv_danjia, "field 'tv_danjia'");
    view = finder.findRequiredView(source, R.id.tv_look_more, "field 'tv_look_more'");
    target.tv_look_more = finder.castView(view, R.id.tv_look_more, "field 'tv_look_more'");
    view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
    // The debouncing listener drops a click that arrives while an earlier debounced click is still
    // being handled, so a fast double tap runs buttonClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.buttonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_zhuangxiu_sefangxing, "method 'buttonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.buttonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.buyhouse_lookguanjia, "method 'buttonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.buttonClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.show_more, "method 'buttonClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.buttonClick(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the views and the click listeners set up in bind stay
   * as they are.
   */
  @Override public void unbind(T target) {
    target.menu_container = null;
    target.tv_fangxing = null;
    target.iv_zhuangxiu_img_two = null;
    target.et_mianji = null;
    target.zx_title = null;
    target.tv_danjia = null;
    target.tv_look_more = null;
  }
}
