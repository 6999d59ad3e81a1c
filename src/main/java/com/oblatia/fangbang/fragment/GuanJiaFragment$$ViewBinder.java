/*
 * Binds the fragment's annotated view fields and click handlers to the views inside an inflated
 * layout, and clears those fields on unbind. bind looks up each id in the source, casts it to the
 * field's type and assigns it. For clickable ids it installs a debouncing listener that forwards
 * to the fragment's buttonClick(View) or onClick(). unbind nulls only the view fields and leaves
 * the listeners on the views.
 */
package com.oblatia.fangbang.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class GuanJiaFragment$$ViewBinder<T extends com.oblatia.fangbang.fragment.GuanJiaFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with its quoted description when the id is absent, so every
   * id listed here must exist in the layout that the fragment inflates.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_empty, "field 'llEmpty'");
    target.llEmpty = finder.castView(view, R.id.ll_empty, "field 'llEmpty'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    view = finder.findRequiredView(source, R.id.mList, "field 'mMainList'");
    target.mMainList = finder.castView(view, R.id.mList, "field 'mMainList'");
    view = finder.findRequiredView(source, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.fragment_ptr_home_ptr_frame, "field 'mPtrFrameLayout'");
    // The head image is both a bound field and a click target, so one lookup serves both the field
    // assignment and the listener.
    view = finder.findRequiredView(source, R.id.iv_guanjia_head, "field 'iv_guanjia_head' and method 'buttonClick'");
    target.iv_guanjia_head = finder.castView(view, R.id.iv_guanjia_head, "field 'iv_guanjia_head'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.buttonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
    target.tv_company = finder.castView(view, R.id.tv_company, "field 'tv_company'");
    view = finder.findRequiredView(source, R.id.tv_pinglun, "field 'tv_pinglun'");
    target.tv_pinglun = finder.castView(view, R.id.tv_pinglun, "field 'tv_pinglun'");
    view = finder.findRequiredView(source, R.id.linear_xingxing_contatiner, "field 'linear_xingxing_contatiner'");
    target.linear_xingxing_contatiner = finder.castView(view, R.id.linear_xingxing_contatiner, "field 'linear_xingxing_contatiner'");
    // Ids bound only to a method get a listener and no field, which is why unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.guanjia_sendmsg, "method 'buttonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.buttonClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_call_phone, "method 'buttonClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.buttonClick(p0);
      }
    });
    // This id is routed to the no-argument onClick, so the clicked view is not passed on.
    view = finder.findRequiredView(source, R.id.bt_xq, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
  }

  /**
   * After this the fragment's view fields are null, so any callback that runs later must check
   * them before use, as the list's failure handler does.
   */
  @Override public void unbind(T target) {
    target.llEmpty = null;
    target.tvMessage = null;
    target.mMainList = null;
    target.mPtrFrameLayout = null;
    target.iv_guanjia_head = null;
    target.tv_name = null;
    target.tv_city = null;
    target.tv_company = null;
    target.tv_pinglun = null;
    target.linear_xingxing_contatiner = null;
  }
}
