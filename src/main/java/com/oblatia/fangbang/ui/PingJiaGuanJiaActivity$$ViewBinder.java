/*
 * Binds the rating screen's views to the activity's fields by resource id and sends clicks on the
 * five star views, the submit button and the back view to the activity's one buttonClick handler.
 * bind must run after the layout exists, because every lookup searches source for its id. unbind
 * clears the thirteen view fields but leaves the click listeners on the views.
 */
package com.oblatia.fangbang.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class PingJiaGuanJiaActivity$$ViewBinder<T extends com.oblatia.fangbang.ui.PingJiaGuanJiaActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each entry finds a required view and casts it to the field's type. The quoted description
     * names the field or method, so a missing id fails with a message that points at the member
     * that needed it. Entries use separate ids, so their order has no effect.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
        target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
        view = finder.findRequiredView(source, R.id.im_ypj, "field 'imYpj'");
        target.imYpj = finder.castView(view, R.id.im_ypj, "field 'imYpj'");
        view = finder.findRequiredView(source, R.id.tv_ismy, "field 'tvIsmy'");
        target.tvIsmy = finder.castView(view, R.id.tv_ismy, "field 'tvIsmy'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'");
        target.iv_head = finder.castView(view, R.id.iv_head, "field 'iv_head'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.iv_start1, "field 'iv_start1' and method 'buttonClick'");
        target.iv_start1 = finder.castView(view, R.id.iv_start1, "field 'iv_start1'");
        // The debouncing listener suppresses rapid repeat clicks. A fast double tap on a star
        // therefore reaches buttonClick once, instead of toggling it on and then straight off
        // again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                // All seven listeners call the same buttonClick, which tells the views apart by
                // view.getId(). A new clickable id needs a case there as well as an entry here.
                target.buttonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_start2, "field 'iv_start2' and method 'buttonClick'");
        target.iv_start2 = finder.castView(view, R.id.iv_start2, "field 'iv_start2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.buttonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_start3, "field 'iv_start3' and method 'buttonClick'");
        target.iv_start3 = finder.castView(view, R.id.iv_start3, "field 'iv_start3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.buttonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_start4, "field 'iv_start4' and method 'buttonClick'");
        target.iv_start4 = finder.castView(view, R.id.iv_start4, "field 'iv_start4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.buttonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_start5, "field 'iv_start5' and method 'buttonClick'");
        target.iv_start5 = finder.castView(view, R.id.iv_start5, "field 'iv_start5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.buttonClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.et_content, "field 'et_content'");
        target.et_content = finder.castView(view, R.id.et_content, "field 'et_content'");
        view = finder.findRequiredView(source, R.id.my_grid, "field 'my_grid'");
        target.my_grid = finder.castView(view, R.id.my_grid, "field 'my_grid'");
        view = finder.findRequiredView(source, R.id.bt_tijiao, "field 'bt_tijiao' and method 'buttonClick'");
        target.bt_tijiao = finder.castView(view, R.id.bt_tijiao, "field 'bt_tijiao'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.buttonClick(p0);
            }
        });
        // activity_back gets a click listener but no field, so unbind has nothing of its own to
        // clear for it.
        view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.buttonClick(p0);
            }
        });
    }

    /**
     * Nulls exactly the thirteen fields assigned in bind. The anonymous listeners stay on their
     * views and still refer to target until those views are released.
     */
    @Override public void unbind(T target) {
        target.tvTime = null;
        target.imYpj = null;
        target.tvIsmy = null;
        target.iv_head = null;
        target.tv_name = null;
        target.iv_start1 = null;
        target.iv_start2 = null;
        target.iv_start3 = null;
        target.iv_start4 = null;
        target.iv_start5 = null;
        target.et_content = null;
        target.my_grid = null;
        target.bt_tijiao = null;
    }
}
