/*
 * Shows a 3-second auto-advancing ad carousel for the user's city and a grid of entries from the
 * city's demand list, and sends taps on either to other screens. onCreateView binds the views,
 * sizes the pager and calls initView, which loads the ads and starts the carousel tick. onStart
 * fills the grid from demand JSON stored on the current user and records cityId; pull-to-refresh
 * reloads the ads and the district list. xUtils callbacks arrive after the request returns, so
 * each one checks a bound view for null first. onCreate also registers a RongIM provider that
 * turns chat ids into names and avatars.
 */
package com.oblatia.fangbang.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.CityDemand;
import com.oblatia.fangbang.bean.LBTBean;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.bean.XZCitysBean;
import com.oblatia.fangbang.global.ApplicationManager;
import com.oblatia.fangbang.ui.TuiJianHouseActivity;
import com.oblatia.fangbang.ui.WebActivity;
import com.oblatia.fangbang.ui.XZCityActivity;
import com.oblatia.fangbang.ui.buyhouse.WantBuyHouseActivity;
import com.oblatia.fangbang.ui.jinrong.JinRongMainActivity;
import com.oblatia.fangbang.ui.sellhouse.SellHouseActivity;
import com.oblatia.fangbang.ui.zhuangxiu.ZhuangXiuMainActivity;
import com.oblatia.fangbang.ui.zufang.ZuFangActivity;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarCompat;
import com.oblatia.fangbang.widget.MyGridView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class TabHomeFragment extends Fragment {
    @Bind(R.id.tv_tuijianhouse)
    TextView tvTuijianhouse;
    @Bind(R.id.home_tilte_for)
    RelativeLayout homeTilteFor;
    /**
     * newInstance returns this single instance, so cityId and pagerAdapter outlive a rebuilt view.
     */
    private static TabHomeFragment frag;
    private MyPagerAdapter pagerAdapter;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.ptrrefresh)
    PtrClassicFrameLayout ptrrefresh;
    @Bind(R.id.gridView)
    MyGridView gridView;
    private MyAdapter adapter;


    /**
     * Every message sent here, by whoever obtained the handler through getHandler, reruns
     * refrenshData. The message content is ignored.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            refrenshData();
        }
    };
    @Bind(R.id.home_tv_title)
    TextView home_tv_title;

    /**
     * Creates the fragment once; synchronized so two callers cannot each make one. Later calls
     * return the same object even after it has been detached.
     */
    public synchronized static TabHomeFragment newInstance() {
        if (frag == null) {
            frag = new TabHomeFragment();
        }
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public TabHomeFragment() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Colours the status bar again whenever the tab becomes visible; hiding the tab leaves the
        // colour unchanged.
        if (!hidden) {
            StatusBarCompat.compat(getActivity(), getResources().getColor(R.color.buyhouse_tm));
        }
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置用户信息提供者。
        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {

            @Override
            public UserInfo getUserInfo(String userId) {
                // Kept so the returned UserInfo carries the id exactly as RongIM asked for it,
                // prefix included.
                String oldId = userId;
                UserInfo userInfo = null;
                RequestParams params = MyUtils.buildParams("https://portal.example/SalesServers1_5/witkeyManage/getUserById.do");
                try {
                    System.out.println("userId--:" + userId);
                    // Ids with the "fb" prefix are sent without it and with type "1"; all other
                    // ids are sent unchanged with type "2". For example "fb42" posts id 42 with
                    // type 1, while "42" posts id 42 with type 2.
                    if (userId.startsWith("fb")) {
                        try {
                            userId = userId.substring(2, userId.length());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        System.out.println("userId provider-101-:" + userId);
                        params.addBodyParameter("id", userId);
                        params.addBodyParameter("type", "1");
                    } else {
                        params.addBodyParameter("id", userId);
                        params.addBodyParameter("type", "2");
                    }
                    try {
                        // postSync blocks until the reply comes. A missing name or face becomes
                        // "", and any failure in the request or the JSON leaves userInfo null,
                        // which is then returned.
                        String result = x.http().postSync(params, String.class);
                        JSONObject obj = new JSONObject(result);
                        String name = obj.optString("name", "");
                        String face = obj.optString("face", "");
                        System.out.println("face--:" + face);
                        userInfo = new UserInfo(oldId, name, Uri.parse(face));
                    } catch (Throwable throwable) {
                        System.out.println("throwable-provider-");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return userInfo;//根据 userId 去你的用户系统里查询对应的用户信息返回给融云 SDK。
            }
        }, true);
    }


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab1_fraghome, container, false);
        ButterKnife.bind(this, view);
        // ApplicationManager.type works as a one-shot redirect. "2" opens JinRongMainActivity and
        // any other non-null value opens ZhuangXiuMainActivity. It is then cleared so later views
        // do not redirect again.
        if (ApplicationManager.type != null) {
            if (ApplicationManager.type.equals("2")) {
                Intent intent = new Intent(getActivity(), JinRongMainActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), ZhuangXiuMainActivity.class);
                startActivity(intent);
            }
            ApplicationManager.type = null;
        }

        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        int w_screen = dm.widthPixels;

        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // The pager's height is two thirds of the screen width, e.g. 1080 px wide gives 720 px.
        // The params object is changed in place before the view is laid out.
        layoutParams.height = (int) (w_screen * (2.0 / 3.0));

        adapter = new MyAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // getItem yields the entry's id, not the entry; jumpTo maps ids 1 to 5 to screens
                // and ignores any other id.
                int i = adapter.getItem(position);

                jumpTo(i);
            }
        });
        initView();
        return view;
    }

    private void initView() {
        initData();
        // This starts the carousel tick. carouselHandler reschedules itself every 3 s until
        // onDestroyView.
        carouselHandler.sendEmptyMessageDelayed(0, 3000);
        ptrrefresh.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may only start while the grid can still be pulled down, that is while it
                // is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, gridView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull reloads both the carousel and, through refreshViewGroup, the grid. Only
                // refreshViewGroup's callbacks stop the spinner.
                initData();
                refreshViewGroup();
            }
        });
        // Horizontal drags, such as swiping the carousel, do not start a pull.
        ptrrefresh.disableWhenHorizontalMove(true);

    }

    /**
     * 主页上面轮播图
     */
    public void initData() {
        // MainActivity also calls this on a city change, when the tab may have no view; its next
        // onCreateView loads the ads then.
        if (viewPager == null) {
            return;
        }
        RequestParams params = new RequestParams("https://portal.example/SalesServers1_5/homePage/getAds.do");
        // The ads are requested for the current user's cityId, which is read again on each call.
        final User userFist = MyUtils.getCurrentUser(getActivity());
        params.addBodyParameter("cityId", userFist.getCityId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // the view may be gone (screen left) before the ads arrive
                if (viewPager == null) {
                    return;
                }
                final Gson gson = new Gson();
                final LBTBean bean = gson.fromJson(result, LBTBean.class);
                // On a successful reply, one page is inflated per ad. The first load creates the
                // adapter and loads images through bindView. Later loads reuse that adapter,
                // replace its pages and load images with x.image().bind.
                if (bean.isSuccess()) {
                    final List<View> views = new ArrayList<>();
                    if (pagerAdapter == null) {
                        pagerAdapter = new MyPagerAdapter();
                        for (int i = 0; i < bean.getDatas().size(); i++) {
                            View view = View.inflate(getContext(), R.layout.sylb_viewpager_item, null);
                            ImageView imageView = (ImageView) view.findViewById(R.id.image);
                            bindView(imageView, bean.getDatas().get(i).getImgpath());

                            imageView.setClickable(true);

                            // The listener needs a final copy of the index to look up this ad when
                            // it is tapped.
                            final int j = i;
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The ad's type picks the target: 1 opens WebActivity with the
                                    // ad's url, 2 opens TuiJianHouseActivity, 3 calls jumpTo(5)
                                    // and 4 calls jumpTo(4). Other values do nothing.
                                    switch (Integer.parseInt(bean.getDatas().get(j).getType())) {
                                        case 1:
                                            Intent intent = new Intent(getActivity(), WebActivity.class);
                                            intent.putExtra("uri2", bean.getDatas().get(j).getUrl());
                                            startActivity(intent);
                                            break;
                                        case 2:
                                            intent = new Intent(getActivity(), TuiJianHouseActivity.class);
                                            startActivity(intent);
                                            break;
                                        case 3:
                                            jumpTo(5);
                                            break;
                                        case 4:
                                            jumpTo(4);
                                            break;
                                    }
                                }
                            });


                            views.add(view);
                        }
                        pagerAdapter.addData(views);
                        viewPager.setAdapter(pagerAdapter);

                        // After the pages are set, a toast is shown when the stored city id is
                        // "-1".
                        if (userFist.getCityId().equals("-1")) {
                            Toast.makeText(getContext(), "当前城市未开通", Toast.LENGTH_SHORT).show();
                        }

                    } else {
                        for (int i = 0; i < bean.getDatas().size(); i++) {
                            View view = View.inflate(getContext(), R.layout.sylb_viewpager_item, null);
                            ImageView imageView = (ImageView) view.findViewById(R.id.image);
                            x.image().bind(imageView, bean.getDatas().get(i).getImgpath());

                            imageView.setClickable(true);

                            final int j = i;
                            imageView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    switch (Integer.parseInt(bean.getDatas().get(j).getType())) {
                                        case 1:
                                            Intent intent = new Intent(getActivity(), WebActivity.class);
                                            intent.putExtra("uri2", bean.getDatas().get(j).getUrl());
                                            startActivity(intent);
                                            break;
                                        case 2:
                                            intent = new Intent(getActivity(), TuiJianHouseActivity.class);
                                            startActivity(intent);
                                            break;
                                        case 3:
                                            jumpTo(5);
                                            break;
                                        case 4:
                                            jumpTo(4);
                                            break;
                                    }
                                }
                            });

                            views.add(view);
                        }
                        pagerAdapter.addData(views);
                        viewPager.setAdapter(pagerAdapter);
                        if (userFist.getCityId().equals("-1")) {
                            Toast.makeText(getContext(), "当前城市未开通", Toast.LENGTH_SHORT).show();
                        }

                    }

                } else {
                    // An unsuccessful reply installs a fresh, empty adapter, which leaves the
                    // carousel with no pages.
                    pagerAdapter = new MyPagerAdapter();
                    viewPager.setAdapter(pagerAdapter);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure only shows a toast; the pages already shown stay in place.
                Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void bindView(final ImageView imageView, String path) {
        // Loads the image uncropped, scaled to fit inside the view and cached in memory. On error
        // the view keeps whatever it showed before.
        ImageOptions imageOptions = new ImageOptions.Builder()
                .setCrop(false) //不裁剪大小
                .setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setUseMemCache(true)
                .setIgnoreGif(false)
                .build();
        x.image().loadDrawable(path, imageOptions, new Callback.CommonCallback<Drawable>() {
            @Override
            public void onSuccess(Drawable result) {
                imageView.setImageDrawable(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private Handler carouselHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The tick is rescheduled before the null check, so it keeps running even while there
            // is no adapter or pager.
            sendEmptyMessageDelayed(0, 3000);
            if (pagerAdapter != null && viewPager != null) {
                // Advance one page and wrap around. With 3 pages, current item 2 gives 3, which is
                // more than 2, so the pager scrolls smoothly back to page 0.
                int item = viewPager.getCurrentItem() + 1;
                if (item > pagerAdapter.getCount() - 1)
                    item = 0;
                viewPager.setCurrentItem(item, true);
            }
        }
    };

    /**
     * Numbers come from grid entry ids and from ad types 3 and 4; any number outside 1 to 5 is
     * ignored.
     */
    void jumpTo(int i) {
        switch (i) {

            case 1:
                //我想买房
                Intent intent = new Intent(getActivity(), WantBuyHouseActivity.class);
                startActivity(intent);
                break;
            case 2:
                //我想卖房
                intent = new Intent(getActivity(), SellHouseActivity.class);
                startActivity(intent);
                break;
            case 3:
                //找租房
                intent = new Intent(getActivity(), ZuFangActivity.class);
                startActivity(intent);
                break;
            case 4:
                //找装修
                intent = new Intent(getActivity(), ZhuangXiuMainActivity.class);
                startActivity(intent);
                break;
            case 5:
                //找贷款
                intent = new Intent(getActivity(), JinRongMainActivity.class);
                startActivity(intent);
                break;
        }
    }


    public void setMyCity(String city) {
        // a tab chosen but not yet made has no title yet: its onStart shows the stored city
        if (!TextUtils.isEmpty(city) && home_tv_title != null) {
            // post queues the setText on the main thread, so callers on other threads can use this
            // method.
            home_tv_title.post(() -> home_tv_title.setText(city));
        }
    }

    /**
     * The city whose demand list the grid shows. It stays null until onStart or refrenshData first
     * fills the grid.
     */
    private String cityId = null;

    @Override
    public void onStart() {
        super.onStart();

        // The title always shows the stored city. The grid is reloaded only when cityId is unset
        // or differs from the stored city, so coming back to the same city keeps the grid as it
        // is.
        User userFist = MyUtils.getCurrentUser(getActivity());
        home_tv_title.setText(userFist.getCity());
        Gson gson = new Gson();
        if (cityId == null) {
            cityId = userFist.getCityId();

            // An empty demand string gives an empty grid; otherwise its datas list fills the grid.
            // For example, with cityId "3" kept and the user now on "5", cityId becomes "5" and
            // the grid is rebuilt from the new JSON.
            if (TextUtils.isEmpty(userFist.getDemand())) {
                adapter.addData(new ArrayList<CityDemand.DatasBean>());
            } else {
                adapter.addData(gson.fromJson(userFist.getDemand(), CityDemand.class).getDatas());
            }

        } else if (!cityId.equals(userFist.getCityId())) {
            cityId = userFist.getCityId();


            if (TextUtils.isEmpty(userFist.getDemand())) {
                adapter.addData(new ArrayList<CityDemand.DatasBean>());
            } else {
                adapter.addData(gson.fromJson(userFist.getDemand(), CityDemand.class).getDatas());
            }

        }

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    public void refrenshData() {
        User userFist = MyUtils.getCurrentUser(getActivity());
        Gson gson = new Gson();
        // Acts only before the first fill. Once cityId is set, calls leave the grid alone, and
        // with no adapter yet (no view) the call also does nothing.
        if (adapter != null && cityId == null) {
            cityId = userFist.getCityId();
            if (TextUtils.isEmpty(userFist.getDemand())) {
                adapter.addData(new ArrayList<CityDemand.DatasBean>());
            } else {
                adapter.addData(gson.fromJson(userFist.getDemand(), CityDemand.class).getDatas());
            }
        }

    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @OnClick({R.id.home_tv_title, R.id.tv_tuijianhouse})
    public void onClick(View view) {
        // The city title opens XZCityActivity with the fade and hold animations; the recommend
        // label opens TuiJianHouseActivity.
        switch (view.getId()) {
            case R.id.home_tv_title:
                Intent intent = new Intent(getActivity(), XZCityActivity.class);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.fade, R.anim.hold);
                break;
            case R.id.tv_tuijianhouse:
                intent = new Intent(getActivity(), TuiJianHouseActivity.class);
                startActivity(intent);
                break;

        }
    }

    public void refreshViewGroup() {
        RequestParams requestParams = new RequestParams("https://portal.example/SalesServers1_5/homePage/queryDistricts.do");
        // Fetches every district with its demand list, then keeps the district whose id matches
        // cityId.
        x.http().get(requestParams, new Callback.CacheCallback<String>() {

            @Override
            public boolean onCache(String result) {//获取到缓存
                // Returning false rejects the cached text, so the grid is filled only from
                // onSuccess.
                return false;
            }

            @Override
            public void onSuccess(String result) {
                // ptrrefresh is null once the view is destroyed, so a late reply is dropped here.
                if (ptrrefresh == null) {
                    return;
                }
                //获取数据成功
                Gson gson = new Gson();
                XZCitysBean xzCitysBean = gson.fromJson(result, XZCitysBean.class);

                if (xzCitysBean.isSuccess()) {

                    for (XZCitysBean.DatasBean citysBean : xzCitysBean.getDatas()) {
                        // Ids are compared as strings, e.g. id 12 matches cityId "12". If more
                        // than one district matched, the last one would fill the grid.
                        if (cityId.equals("" + citysBean.getId())) {
                            if (citysBean.getDemand().size() == 0) {
                                adapter.addData(new ArrayList<CityDemand.DatasBean>());
                            } else {
                                // The demand list is turned back into JSON and wrapped under datas
                                // so that Gson can read it as CityDemand. Gson parses leniently
                                // here, which accepts "=" after the name.
                                String s = "{datas=" + gson.toJson(citysBean.getDemand()) + "}";
                                adapter.addData(gson.fromJson(s, CityDemand.class).getDatas());
                            }
                        }
                    }


                } else {
                    User userFist = MyUtils.getCurrentUser(getActivity());

                    if (userFist.getCityId().equals("-1")) {
                        Toast.makeText(getContext(), "当前城市未开通", Toast.LENGTH_SHORT).show();
                    }

                }
                // The spinner is stopped after both the success branch and the failure branch.
                ptrrefresh.refreshComplete();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // The spinner stops first. The toast then depends on whether the stored city id is
                // "-1".
                ptrrefresh.refreshComplete();
                //获取数据错误
                User userFist = MyUtils.getCurrentUser(getActivity());

                if (userFist.getCityId().equals("-1")) {
                    Toast.makeText(getContext(), "当前城市未开通", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "网络错误", Toast.LENGTH_SHORT).show();
                }


            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the ad and refresh callbacks that arrive after this point see
        // null fields and return. The carousel tick stops, and the next view starts it again.
        carouselHandler.removeMessages(0);
        ButterKnife.unbind(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    class MyPagerAdapter extends PagerAdapter {
        /**
         * Holds the page views themselves. Each view is also its page's key, so isViewFromObject
         * only compares identity.
         */
        List<View> datas = new ArrayList<>();

        public void addData(List<View> s) {
            // Both branches leave the list equal to s; notifyDataSetChanged then makes the pager
            // rebuild its pages.
            if (datas.size() == 0)
                datas.addAll(s);
            else {
                datas.clear();
                datas.addAll(s);
            }
            notifyDataSetChanged();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adds the stored view to the pager and returns it as the key. destroyItem removes the
            // same view, so the page can be shown again later.
            container.addView(datas.get(position));
            return datas.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return datas.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    class MyAdapter extends BaseAdapter {
        /**
         * The current city's demand entries, one per grid cell.
         */
        List<CityDemand.DatasBean> data = new ArrayList<>();

        public void addData(List<CityDemand.DatasBean> s) {
            // Replaces the entries with s and redraws the grid; an empty s empties it.
            if (data.size() == 0)
                data.addAll(s);
            else {
                data.clear();
                data.addAll(s);
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Integer getItem(int position) {
            // Returns the entry's id, which the grid click passes to jumpTo, rather than the entry
            // itself.
            return data.get(position).getId();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call inflates a fresh cell, loads its image by path and shows the entry's
            // remark as the caption.
            View view = View.inflate(getContext(), R.layout.tab_home_gridview_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            TextView textView = (TextView) view.findViewById(R.id.title);
            x.image().bind(imageView, data.get(position).getImgpath());
            textView.setText(data.get(position).getRemark());
            return view;
        }


    }
}
