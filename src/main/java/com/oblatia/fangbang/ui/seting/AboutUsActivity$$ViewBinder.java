/*
 * Connects AboutUsActivity to its layout: bind looks up each required view in source, stores four
 * of them in the target's fields and routes three rows' clicks to the target's onClick overloads,
 * and unbind clears those four fields. Every click passes through a DebouncingOnClickListener, so
 * rapid repeated taps collapse into a single call.
 */
package com.oblatia.fangbang.ui.seting;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent, so each id bound
    // here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.tv_banben, "field 'tvBanben'");
    target.tvBanben = finder.castView(view, R.id.tv_banben, "field 'tvBanben'");
    view = finder.findRequiredView(source, R.id.tv_phoneNum, "field 'tvPhoneNum'");
    target.tvPhoneNum = finder.castView(view, R.id.tv_phoneNum, "field 'tvPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_bb, "field 'tvBb'");
    target.tvBb = finder.castView(view, R.id.tv_bb, "field 'tvBb'");
    view = finder.findRequiredView(source, R.id.ll_gx, "field 'llGx' and method 'onClick'");
    target.llGx = finder.castView(view, R.id.ll_gx, "field 'llGx'");
    // The update row goes to the no-argument onClick, unlike the back and phone rows below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
    // Both remaining ids share onClick(View), which tells them apart by view id.
    view = finder.findRequiredView(source, R.id.activity_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_kf, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvBanben = null;
    target.tvPhoneNum = null;
    target.tvBb = null;
    target.llGx = null;
  }
}
