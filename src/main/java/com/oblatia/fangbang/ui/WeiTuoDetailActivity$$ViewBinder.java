/*
 * Connects WeiTuoDetailActivity's layout to its fields and wires its back control to buttonClick.
 * Each field is found with findRequiredView, which fails with the quoted description if the id is
 * missing, and is then cast to the field's declared type by castView. The back control gets
 * ButterKnife's debouncing listener, which ignores a second tap arriving before the first has been
 * handled.
 */
package com.oblatia.fangbang.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

public class WeiTuoDetailActivity$$ViewBinder<T extends com.oblatia.fangbang.ui.WeiTuoDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.detail_chengjiao, "field 'detail_chengjiao'");
        target.detail_chengjiao = finder.castView(view, R.id.detail_chengjiao, "field 'detail_chengjiao'");
        view = finder.findRequiredView(source, R.id.tv_leixing, "field 'tv_leixing'");
        target.tv_leixing = finder.castView(view, R.id.tv_leixing, "field 'tv_leixing'");
        view = finder.findRequiredView(source, R.id.tv_quyu, "field 'tv_quyu'");
        target.tv_quyu = finder.castView(view, R.id.tv_quyu, "field 'tv_quyu'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.tv_jushi, "field 'tv_jushi'");
        target.tv_jushi = finder.castView(view, R.id.tv_jushi, "field 'tv_jushi'");
        view = finder.findRequiredView(source, R.id.tv_mianji, "field 'tv_mianji'");
        target.tv_mianji = finder.castView(view, R.id.tv_mianji, "field 'tv_mianji'");
        view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
        target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
        view = finder.findRequiredView(source, R.id.my_grid, "field 'my_grid'");
        target.my_grid = finder.castView(view, R.id.my_grid, "field 'my_grid'");
        // The back view is looked up only to attach the listener; no field keeps it, so unbind has
        // nothing to clear for it.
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
     * Nulls the eight view fields so the activity holds no references to them; the click listener
     * set in bind stays on the view.
     */
    @Override public void unbind(T target) {
        target.detail_chengjiao = null;
        target.tv_leixing = null;
        target.tv_quyu = null;
        target.tv_price = null;
        target.tv_jushi = null;
        target.tv_mianji = null;
        target.tv_time = null;
        target.my_grid = null;
    }
}
