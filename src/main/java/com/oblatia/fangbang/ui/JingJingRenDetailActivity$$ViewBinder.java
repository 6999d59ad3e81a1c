/*
 * Connects a JingJingRenDetailActivity instance to the views of its layout and forwards their
 * clicks to it. For each bound view it looks up the id in the source, casts the view to the
 * field's type and stores it on the target. bind must therefore run after the layout has been
 * inflated. Five views get click handlers: four pass the clicked view to the shared buttonClick,
 * which tells them apart by id, and one calls the parameterless onClick. unbind later sets the
 * same twenty fields back to null.
 */
package com.oblatia.fangbang.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.oblatia.fangbang.R;

/**
 * The type parameter lets one binder serve the activity or any subclass of it, because every field
 * and method is reached through target.
 */
public class JingJingRenDetailActivity$$ViewBinder<T extends JingJingRenDetailActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The one local is reused for every lookup. Each listener below captures target, not view,
        // so reassigning it does not affect listeners that were already attached.
        View view;
        view = finder.findRequiredView(source, R.id.jinjiren_de_listview, "field 'jinjiren_de_listview'");
        target.jinjiren_de_listview = finder.castView(view, R.id.jinjiren_de_listview, "field 'jinjiren_de_listview'");
        view = finder.findRequiredView(source, R.id.scrollview_main_jingjiren, "field 'scrollview_main_jingjiren'");
        target.scrollview_main_jingjiren = finder.castView(view, R.id.scrollview_main_jingjiren, "field 'scrollview_main_jingjiren'");
        view = finder.findRequiredView(source, R.id.jjr_head_view, "field 'jjr_head_view'");
        target.jjr_head_view = finder.castView(view, R.id.jjr_head_view, "field 'jjr_head_view'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.linear_xingxing_contatiner, "field 'linear_xingxing_contatiner'");
        target.linear_xingxing_contatiner = finder.castView(view, R.id.linear_xingxing_contatiner, "field 'linear_xingxing_contatiner'");
        view = finder.findRequiredView(source, R.id.tv_company, "field 'tv_company'");
        target.tv_company = finder.castView(view, R.id.tv_company, "field 'tv_company'");
        view = finder.findRequiredView(source, R.id.tv_fuwu_count, "field 'tv_fuwu_count'");
        target.tv_fuwu_count = finder.castView(view, R.id.tv_fuwu_count, "field 'tv_fuwu_count'");
        view = finder.findRequiredView(source, R.id.tv_haoping_count, "field 'tv_haoping_count'");
        target.tv_haoping_count = finder.castView(view, R.id.tv_haoping_count, "field 'tv_haoping_count'");
        view = finder.findRequiredView(source, R.id.mendian_name, "field 'mendian_name'");
        target.mendian_name = finder.castView(view, R.id.mendian_name, "field 'mendian_name'");
        view = finder.findRequiredView(source, R.id.mendian_dizhi, "field 'mendian_dizhi'");
        target.mendian_dizhi = finder.castView(view, R.id.mendian_dizhi, "field 'mendian_dizhi'");
        view = finder.findRequiredView(source, R.id.tv_gerenjieshao, "field 'tv_gerenjieshao'");
        target.tv_gerenjieshao = finder.castView(view, R.id.tv_gerenjieshao, "field 'tv_gerenjieshao'");
        view = finder.findRequiredView(source, R.id.iv_renzhieng1, "field 'iv_renzhieng1'");
        target.iv_renzhieng1 = finder.castView(view, R.id.iv_renzhieng1, "field 'iv_renzhieng1'");
        view = finder.findRequiredView(source, R.id.iv_renzhieng2, "field 'iv_renzhieng2'");
        target.iv_renzhieng2 = finder.castView(view, R.id.iv_renzhieng2, "field 'iv_renzhieng2'");
        view = finder.findRequiredView(source, R.id.iv_renzhieng3, "field 'iv_renzhieng3'");
        target.iv_renzhieng3 = finder.castView(view, R.id.iv_renzhieng3, "field 'iv_renzhieng3'");
        view = finder.findRequiredView(source, R.id.iv_fengjing, "field 'iv_fengjing'");
        target.iv_fengjing = finder.castView(view, R.id.iv_fengjing, "field 'iv_fengjing'");
        // This view is both stored in a field and given a listener, so its description names the
        // field and the method. Its clicks reach buttonClick, which maps this id to loading the
        // next page of comments.
        view = finder.findRequiredView(source, R.id.rl_loadmore, "field 'rl_loadmore' and method 'buttonClick'");
        target.rl_loadmore = finder.castView(view, R.id.rl_loadmore, "field 'rl_loadmore'");
        // DebouncingOnClickListener drops a click that arrives before the main thread has finished
        // handling the previous one. A quick double tap therefore triggers buttonClick only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.buttonClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.tvpjts, "field 'tvpjts'");
        target.tvpjts = finder.castView(view, R.id.tvpjts, "field 'tvpjts'");
        view = finder.findRequiredView(source, R.id.tv_pingfens, "field 'tvPingfens'");
        target.tvPingfens = finder.castView(view, R.id.tv_pingfens, "field 'tvPingfens'");
        // Unlike the other handlers, this one calls the activity's no-argument onClick and does
        // not pass the view. That method starts the rating lookup.
        view = finder.findRequiredView(source, R.id.ispingjia, "field 'ispingjia' and method 'onClick'");
        target.ispingjia = finder.castView(view, R.id.ispingjia, "field 'ispingjia'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.onClick();
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.ll_bottom, "field 'llBottom'");
        target.llBottom = finder.castView(view, R.id.ll_bottom, "field 'llBottom'");
        // The back, call and message views have no fields. They are looked up only so that
        // buttonClick can be attached, but they are still required and must exist in the layout.
        view = finder.findRequiredView(source, R.id.activity_back, "method 'buttonClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.buttonClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.rl_callphone, "method 'buttonClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.buttonClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.rl_sendmsg, "method 'buttonClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.buttonClick(p0);
                    }
                }
        );
    }

    /**
     * Only the twenty bound fields are cleared. The listeners attached in bind stay on their views
     * and keep their reference to target.
     */
    @Override
    public void unbind(T target) {
        target.jinjiren_de_listview = null;
        target.scrollview_main_jingjiren = null;
        target.jjr_head_view = null;
        target.tv_name = null;
        target.linear_xingxing_contatiner = null;
        target.tv_company = null;
        target.tv_fuwu_count = null;
        target.tv_haoping_count = null;
        target.mendian_name = null;
        target.mendian_dizhi = null;
        target.tv_gerenjieshao = null;
        target.iv_renzhieng1 = null;
        target.iv_renzhieng2 = null;
        target.iv_renzhieng3 = null;
        target.iv_fengjing = null;
        target.rl_loadmore = null;
        target.tvpjts = null;
        target.tvPingfens = null;
        target.ispingjia = null;
        target.llBottom = null;
    }
}
