/*
 * Wires HouseDetailsActivity2's view fields and click handlers to views in a source hierarchy, and
 * clears those fields again. bind looks up each required view by resource id through the Finder,
 * casts it to the field's declared type and stores it on the target. Four ids also get a
 * DebouncingOnClickListener that forwards to target.toShowAll, and one forwards to
 * target.toRefreeCustomer. unbind nulls every field that bind set, so bind has to run before any
 * of these fields is read.
 */
package com.oblatia.fangbang.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.oblatia.fangbang.R;

public class HouseDetailsActivity2$$ViewBinder<T extends com.oblatia.fangbang.ui.HouseDetailsActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a text naming the field and/or method, which the Finder uses to report a
   * required view that is absent, so binding stops at the first missing id instead of leaving a
   * null field. The local view is reused for every lookup, so each setOnClickListener call must
   * come right after its own lookup and before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_head_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_head_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_house_price, "field 'tvPrice'");
    target.tvPrice = finder.castView(view, R.id.tv_house_price, "field 'tvPrice'");
    view = finder.findRequiredView(source, R.id.tv_house_discount_price, "field 'tvDiscountPrice'");
    target.tvDiscountPrice = finder.castView(view, R.id.tv_house_discount_price, "field 'tvDiscountPrice'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewpager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_house_banner_size, "field 'tvBannerSize'");
    target.tvBannerSize = finder.castView(view, R.id.tv_house_banner_size, "field 'tvBannerSize'");
    view = finder.findRequiredView(source, R.id.tv_house_reward_price, "field 'tvRewardPrice'");
    target.tvRewardPrice = finder.castView(view, R.id.tv_house_reward_price, "field 'tvRewardPrice'");
    view = finder.findRequiredView(source, R.id.tv_house_name, "field 'tvHouseName'");
    target.tvHouseName = finder.castView(view, R.id.tv_house_name, "field 'tvHouseName'");
    view = finder.findRequiredView(source, R.id.tv_house_label, "field 'tvHouseLabel'");
    target.tvHouseLabel = finder.castView(view, R.id.tv_house_label, "field 'tvHouseLabel'");
    // This view is both stored in a field and made clickable; the description names both uses so a
    // missing id is reported against each.
    view = finder.findRequiredView(source, R.id.tv_house_tip, "field 'tv_house_tip' and method 'toShowAll'");
    target.tv_house_tip = finder.castView(view, R.id.tv_house_tip, "field 'tv_house_tip'");
    // The listener passes the clicked view on as p0, and toShowAll switches on that view's id to
    // choose which text and title its dialog shows.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toShowAll(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_house_refree_report, "field 'tv_house_refree_report' and method 'toShowAll'");
    target.tv_house_refree_report = finder.castView(view, R.id.tv_house_refree_report, "field 'tv_house_refree_report'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toShowAll(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_baobeicontent, "field 'tv_baobeicontent'");
    target.tv_baobeicontent = finder.castView(view, R.id.tv_baobeicontent, "field 'tv_baobeicontent'");
    view = finder.findRequiredView(source, R.id.tv_house_open_time, "field 'tv_house_open_time'");
    target.tv_house_open_time = finder.castView(view, R.id.tv_house_open_time, "field 'tv_house_open_time'");
    view = finder.findRequiredView(source, R.id.tv_house_estate, "field 'tv_house_estate'");
    target.tv_house_estate = finder.castView(view, R.id.tv_house_estate, "field 'tv_house_estate'");
    view = finder.findRequiredView(source, R.id.tv_house_resource, "field 'tv_house_resource'");
    target.tv_house_resource = finder.castView(view, R.id.tv_house_resource, "field 'tv_house_resource'");
    view = finder.findRequiredView(source, R.id.viewpager_house, "field 'viewpager_house'");
    target.viewpager_house = finder.castView(view, R.id.viewpager_house, "field 'viewpager_house'");
    view = finder.findRequiredView(source, R.id.tv_house_reward_policy, "field 'tv_house_reward_policy'");
    target.tv_house_reward_policy = finder.castView(view, R.id.tv_house_reward_policy, "field 'tv_house_reward_policy'");
    view = finder.findRequiredView(source, R.id.tv_house_address, "field 'tv_house_address'");
    target.tv_house_address = finder.castView(view, R.id.tv_house_address, "field 'tv_house_address'");
    // Unlike the toShowAll listeners, this one drops the clicked view, because toRefreeCustomer
    // takes no argument.
    view = finder.findRequiredView(source, R.id.tv_house_refree_now, "field 'tv_house_refree_now' and method 'toRefreeCustomer'");
    target.tv_house_refree_now = finder.castView(view, R.id.tv_house_refree_now, "field 'tv_house_refree_now'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toRefreeCustomer();
        }
      });
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mBmapView'");
    target.mBmapView = finder.castView(view, R.id.bmapView, "field 'mBmapView'");
    view = finder.findRequiredView(source, R.id.tv_house_detail, "field 'tv_house_detail' and method 'toShowAll'");
    target.tv_house_detail = finder.castView(view, R.id.tv_house_detail, "field 'tv_house_detail'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toShowAll(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pull_header, "field 'pull_header'");
    target.pull_header = finder.castView(view, R.id.pull_header, "field 'pull_header'");
    view = finder.findRequiredView(source, R.id.pull_layout, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.pull_layout, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.ll_house_tip_container, "field 'll_house_tip_container'");
    target.ll_house_tip_container = finder.castView(view, R.id.ll_house_tip_container, "field 'll_house_tip_container'");
    // tv_house_reward_policy_all has no field on the target, so only its click listener is
    // attached, and unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_house_reward_policy_all, "method 'toShowAll'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.toShowAll(p0);
        }
      });
  }

  /**
   * Sets each field that bind assigned back to null, one line per field in the same order; a field
   * added to bind needs a matching line here. The click listeners set in bind are not removed
   * here, and they still hold the target.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvPrice = null;
    target.tvDiscountPrice = null;
    target.mViewPager = null;
    target.tvBannerSize = null;
    target.tvRewardPrice = null;
    target.tvHouseName = null;
    target.tvHouseLabel = null;
    target.tv_house_tip = null;
    target.tv_house_refree_report = null;
    target.tv_baobeicontent = null;
    target.tv_house_open_time = null;
    target.tv_house_estate = null;
    target.tv_house_resource = null;
    target.viewpager_house = null;
    target.tv_house_reward_policy = null;
    target.tv_house_address = null;
    target.tv_house_refree_now = null;
    target.mBmapView = null;
    target.tv_house_detail = null;
    target.pull_header = null;
    target.mLayout = null;
    target.ll_house_tip_container = null;
  }
}
