/*
 * Shows the current user's assigned agent (name, city, company, score stars and avatar) above a
 * paged, pull-to-refresh list of that user's requests, and each row opens a detail screen chosen
 * by its category. onCreateView binds the views and schedules an automatic refresh. refreshData
 * resets the page counter and the list, then fetches page 1 and the agent profile. Both fetches
 * run a blocking POST inside a monitor task and apply the JSON reply on the UI thread. allPage
 * counts the pages appended, and a list reply is used only when its page equals allPage + 1.
 * EventBus events trigger refreshes or re-apply the static isShow flag to the unread label.
 */
package com.oblatia.fangbang.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.oblatia.fangbang.MainActivity;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.GuanJia;
import com.oblatia.fangbang.bean.GuanJiaJson;
import com.oblatia.fangbang.bean.RYMessage;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.eventbean.ChangeGJ;
import com.oblatia.fangbang.eventbean.SXGJBean;
import com.oblatia.fangbang.eventbean.TVBean;
import com.oblatia.fangbang.taskframework.DCTaskMonitorCallBack;
import com.oblatia.fangbang.ui.ChuZuDetailActivity;
import com.oblatia.fangbang.ui.DaiKuanDetailActivity;
import com.oblatia.fangbang.ui.JingJingRenDetailActivity;
import com.oblatia.fangbang.ui.SellHouseDetailActivity;
import com.oblatia.fangbang.ui.WeiTuoDetailActivity;
import com.oblatia.fangbang.ui.ZhuangXiuWeiTuoDetailActivity;
import com.oblatia.fangbang.utils.DensityUtils;
import com.oblatia.fangbang.utils.ImageUtils;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarCompat;
import com.oblatia.fangbang.widget.paginte.PagingListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import io.rong.imkit.RongCallKit;
import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * Implementing Pagingable lets the PagingListView call onLoadMoreItems when more rows are wanted.
 */
public class GuanJiaFragment extends Fragment implements PagingListView.Pagingable {
    @Bind(R.id.ll_empty)
    LinearLayout llEmpty;
    @Bind(R.id.tv_message)
    TextView tvMessage;
    /**
     * Shared instance handed out by newInstance and cleared in onDestroy.
     */
    private static GuanJiaFragment frag;
    /**
     * The adapter is given this same list object, so adding to or clearing it and then calling
     * notifyDataSetChanged is what updates the rows.
     */
    ArrayList<GuanJia> mList = new ArrayList<>();
    @Bind(R.id.mList)
    PagingListView mMainList;
    @Bind(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    GuanJiaAdatper mAdapter;
    MainActivity mainActivity;
    /**
     * Number of non-empty pages appended so far. The next request asks for allPage + 1, and 0
     * means nothing has loaded, which decides whether a failed reply shows the empty view.
     */
    private int allPage = 0;

    /**
     * synchronized so that concurrent callers cannot each create a separate instance while frag is
     * still null.
     */
    public synchronized static GuanJiaFragment newInstance() {
        if (frag == null) {
            frag = new GuanJiaFragment();
        }
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host to be MainActivity. The reference is kept for toOne and for
        // posting failure handling to the UI thread.
        mainActivity = (MainActivity) context;
        EventBus.getDefault().register(this);
    }

    /**
     * Re-applies the static isShow flag to the unread label whenever an RYMessage event is posted.
     */
    @Subscriber
    private void setTv(RYMessage entity) {
        setTvMessage();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The status bar colour is set only when the fragment becomes visible again; hiding
        // changes nothing.
        if (!hidden) {
            StatusBarCompat.compat(getActivity(), getResources().getColor(R.color.buyhouse_statusbar));
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    /**
     * Static flag that only chooses the empty view's first visibility in onCreateView; list
     * replies override it afterwards.
     */
    public static boolean ishave = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab2_fraghome, container, false);
        ButterKnife.bind(this, view);
        // Read once per view creation; both fetches read the user again on every call.
        currentUser = MyUtils.getCurrentUser(getActivity());
        StatusBarCompat.compat(getActivity(), getResources().getColor(R.color.buyhouse_statusbar));
        mAdapter = new GuanJiaAdatper(mList, getActivity());
        mMainList.setDivider(new ColorDrawable(getResources().getColor(R.color.buyhouse_bg)));
        // setDividerHeight takes pixels, so this gap is 20 px whatever the screen density.
        mMainList.setDividerHeight(20);
        mMainList.setAdapter(mAdapter);
        mMainList.setPagingableListener(this);
        // The view is recreated each time, so the label's visibility is restored from the static
        // flag rather than kept.
        if (isShow) {
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mMainList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Horizontal swipes are ignored by the pull-to-refresh frame.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        // Runs 200 ms later, after this method has returned the view. autoRefresh opens the
        // header, which calls onRefreshBegin and so refreshData.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh();
            }
        }, 200);
        // The profile is requested here and again by the delayed auto refresh through refreshData.
        getJingjiRenDetail();
        if (ishave) {
            llEmpty.setVisibility(View.GONE);
        } else {
            llEmpty.setVisibility(View.VISIBLE);
        }
        return view;
    }

    /**
     * The counter is reset before the fetch so that the page-1 reply passes the page check.
     * Example: after three pages allPage is 3; refresh sets it to 0 and asks for page 1; a late
     * reply for page 4 is then dropped because 4 != 0 + 1. Clearing and notifying first removes
     * the old rows at once instead of when the reply arrives.
     */
    private void refreshData() {
        allPage = 0;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getGuanJiaData(allPage + 1);
        getJingjiRenDetail();
    }

    /**
     * SXGJBean, like ChangeGJ below, triggers a full reload of both the list and the profile.
     */
    @Subscriber
    private void sxgj(SXGJBean entity) {
        refreshData();
    }

    @Subscriber
    private void sTvBean(TVBean tvBean) {
        setTvMessage();
    }

    @Subscriber
    private void goRefresh(ChangeGJ changeGJ) {
        refreshData();
    }


    @Bind(R.id.iv_guanjia_head)
    ImageView iv_guanjia_head;

    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.tv_city)
    TextView tv_city;

    @Bind(R.id.tv_company)
    TextView tv_company;

    @Bind(R.id.tv_pinglun)
    TextView tv_pinglun;

    @Bind(R.id.linear_xingxing_contatiner)
    LinearLayout linear_xingxing_contatiner;
    GuanJiaJson gujia_bean;

    /**
     * Loads the agent profile into the header views and stores the agent's user field and id for
     * the call, chat and detail screens.
     */
    public void getJingjiRenDetail() {

        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(getActivity(), false) {

            @Override
            protected void handleDone(Object returnVal) {
                // When the request failed, call() returned null and parsing it throws here. The
                // catch below then leaves the header as it was.
                final String result = (String) returnVal;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getBoolean("success")) {
                                JSONObject datas = jsonObject.getJSONObject("datas");
                                tv_name.setText(datas.optString("name", ""));
                                // The city name is read from the top-level object, while the name
                                // and company come from datas.
                                tv_city.setText(jsonObject.optString("cityName", ""));
                                tv_company.setText(datas.optString("orgName", ""));
                                // datas is parsed a second time with Gson only to get the score
                                // for the label, which shows that score followed by a unit
                                // character.
                                String datasJson = jsonObject.getString("datas");
                                Gson gson = new Gson();
                                GuanJiaJson guanJiaJson = gson.fromJson(datasJson, GuanJiaJson.class);
                                tv_pinglun.setText(guanJiaJson.getScore() + "分");
                                // The star count comes from the top-level score, which defaults to
                                // 0 when missing, so no stars are drawn. Example: score 4 adds
                                // four 16 dp star images.
                                int score = jsonObject.optInt("score", 0);
                                // Cleared first so that repeated refreshes replace the stars
                                // instead of appending more.
                                linear_xingxing_contatiner.removeAllViews();
                                // one star icon per score point
                                if (score > 0) {
                                    for (int i = 0; i < score; i++) {
                                        ImageView imageView = new ImageView(getActivity());
                                        // 16 dp is converted to pixels for the current density, so
                                        // the stars keep the same physical size on every screen.
                                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(DensityUtils.dp2px(getActivity(), 16f), DensityUtils.dp2px(getActivity(), 16f));
                                        imageView.setLayoutParams(layoutParams);
                                        imageView.setImageResource(R.mipmap.xiaoxingxing_on);
                                        linear_xingxing_contatiner.addView(imageView);
                                    }
                                }

                                // The user field is kept as the phone value. The id is the target
                                // for the voice call and private chat and is passed to every
                                // detail screen.
                                guanJiaPhone = datas.optString("user", "");
                                String guanjiaface = datas.optString("face", "");
                                gunajiaId = datas.optString("id", "");
                                // The avatar loads asynchronously, with a rounded default head
                                // image shown until it arrives or if it fails.
                                ImageLoader.getInstance().displayImage(guanjiaface, iv_guanjia_head, ImageUtils.getRoundDefaultDio(R.mipmap.default_head));
                            } else {
                                String message = jsonObject.getString("message");
                            }

                        } catch (Throwable e) {
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable cause) {
                // On failure the header keeps its current contents and the cause is only logged.
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                cause.printStackTrace();
            }

        };
        // The callable sends a blocking POST with the user's token and city id. A failed request
        // is swallowed and returns null instead of throwing.
        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                String result = null;
                String url = "https://api.server.example/SalesServers1_5/witkeyManage/findReferee.do";
                RequestParams params = MyUtils.buildParams(url);
                User user = MyUtils.getCurrentUser(getActivity());
                params.addBodyParameter("token", user.getToken());
                params.addBodyParameter("city", user.getCityId());
                try {
                    result = x.http().postSync(params, String.class);
                } catch (Throwable e) {
                }
                return result;
            }
        });
    }

    /**
     * Static unread-message flag read by setTvMessage and onCreateView, and cleared here when a
     * chat is opened.
     */
    public static boolean isShow = false;

    public void setTvMessage() {
        if (isShow) {
            tvMessage.setVisibility(View.VISIBLE);
        } else {
            tvMessage.setVisibility(View.GONE);
        }
    }

    User currentUser;
    String guanJiaPhone;
    public String gunajiaId;

    /**
     * One handler for the avatar, the chat button and the call button, with the action chosen by
     * view id.
     */
    @OnClick({R.id.iv_guanjia_head, R.id.guanjia_sendmsg, R.id.tv_call_phone})
    void buttonClick(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.iv_guanjia_head:
                intent = new Intent(getActivity(), JingJingRenDetailActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_call_phone:
                // Starts an audio-only call to the agent id stored from the profile reply; the
                // field stays null until that reply has set it.
                RongCallKit.startSingleCall(getContext(), gunajiaId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
                break;
            case R.id.guanjia_sendmsg:
                // The chat opens only when the IM instance exists, but the unread state below is
                // cleared in both cases.
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().startPrivateChat(getActivity(), gunajiaId, "");
                }
                // Opening the chat clears the static flag, hides this label and asks MainActivity
                // to set its own count to 0, so both stay in step.
                isShow = false;
                tvMessage.setVisibility(View.GONE);
                ((MainActivity) getActivity()).setTvMessage(0);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the EventBus, pairing with the registration made when the fragment was
        // attached.
        EventBus.getDefault().unregister(this);
        // the next main screen gets a new fragment, not this one holding the old screen
        frag = null;
    }

    /**
     * Requests the next page. allPage advances only when a non-empty reply is applied. Example:
     * with allPage 2, two calls before any reply both ask for page 3; the first reply raises
     * allPage to 3 and the second is dropped because 3 != 3 + 1.
     */
    @Override
    public void onLoadMoreItems() {
        System.out.println("allpage--:" + allPage);
        getGuanJiaData(allPage + 1);
    }

    @OnClick(R.id.bt_xq)
    public void onClick() {
        // Hands navigation to the host activity's toOne.
        mainActivity.toOne();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view, which is why the failure handler below checks mPtrFrameLayout
        // before touching views.
        ButterKnife.unbind(this);
    }

    /**
     * Fetches one 1-based page of 10 requests and appends it when it is the page that follows
     * those already shown.
     */
    public void getGuanJiaData(final int page) {

        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(getActivity(), false) {

            @Override
            protected void handleDone(Object returnVal) {
                final String result = (String) returnVal;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The refresh header is closed before the page check, so even a
                            // discarded reply ends the spinner.
                            mPtrFrameLayout.refreshComplete();
                            // a reply to a page already shown, from a refresh that overlapped another, changes nothing
                            if (page != allPage + 1) {
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getBoolean("success")) {
                                JSONArray jarray = jsonObject.getJSONArray("datas");
                                // The datas array is turned into GuanJia beans through its JSON
                                // text.
                                ArrayList<GuanJia> listContent = MyUtils.listData(GuanJia.class, jarray.toString());
                                // An empty page leaves allPage unchanged, so a later load asks for
                                // the same page again.
                                if (listContent.size() > 0) {
                                    allPage++;
                                    mList.addAll(listContent);
                                    mAdapter.notifyDataSetChanged();
                                }
                                // a full page of 10 means more may follow
                                mMainList.onFinishLoading(listContent.size() < 10 ? false : true);
                                // Any successful reply hides the empty view, even when page 1 came
                                // back with no items.
                                llEmpty.setVisibility(View.GONE);
                            } else {
                                mMainList.onFinishLoading(false);
                                String message = jsonObject.getString("message");
                                // A failed reply shows the empty view only while nothing has
                                // loaded; rows already shown stay.
                                if (allPage == 0) {
                                    llEmpty.setVisibility(View.VISIBLE);
                                }
                            }

                        } catch (Throwable e) {
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable cause) {
                // the fragment may be detached and its views unbound by now
                mainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (mPtrFrameLayout == null) {
                            return;
                        }
                        mPtrFrameLayout.refreshComplete();
                        mMainList.onFinishLoading(false);
                    }
                });
                cause.printStackTrace();
            }

        };
        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                String result = null;
                User user = MyUtils.getCurrentUser(getActivity());
                String url = "https://api.server.example/SalesServers1_5/witkeyManage/needs.do";
                RequestParams params = MyUtils.buildParams(url);
                // The page size of 10 must match the threshold of 10 used when deciding whether
                // more pages may follow.
                params.addBodyParameter("size", "10");
                params.addBodyParameter("token", user.getToken());
                params.addBodyParameter("city", user.getCityId());
                params.addBodyParameter("page", String.valueOf(page));
                try {
                    result = x.http().postSync(params, String.class);
                } catch (Throwable e) {
                    // Unlike the profile fetch, a failure here is rethrown wrapped in an Exception
                    // instead of being returned as null.
                    throw new Exception(e);
                }
                return result;
            }
        });
    }

    /**
     * List adapter over the fragment's request list. Its row click handlers read the fragment's
     * tv_name text and gunajiaId when the row is tapped, not when it is bound.
     */
    private class GuanJiaAdatper extends BaseAdapter {
        private Context context;

        public GuanJiaAdatper(ArrayList<GuanJia> mList, Context context) {
            this.mList = mList;
            this.context = context;
        }

        private ArrayList<GuanJia> mList;

        public ArrayList<GuanJia> getList() {
            return mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns the position itself, not the bean, so callers must read the list to
            // get the row's data.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view = convertView;
            // New rows are inflated and their child views cached in a ViewHolder tag; recycled
            // rows reuse that tag, so every field below is set again on each bind.
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.gianjia_home_item, parent, false);
                holder = new ViewHolder();
                holder.tv_buniss_style = (TextView) view.findViewById(R.id.tv_buniss_style);
                holder.tv_diqu = (TextView) view.findViewById(R.id.tv_diqu);
                holder.tv_text1 = (TextView) view.findViewById(R.id.tv_text1);
                holder.tv_text2 = (TextView) view.findViewById(R.id.tv_text2);
                holder.tv_text3 = (TextView) view.findViewById(R.id.tv_text3);
                holder.tv_status = (ImageView) view.findViewById(R.id.tv_status);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final GuanJia guanJiaBean = mList.get(position);

            // Status 3 shows a badge image. Every other status clears the background so that a
            // recycled row does not keep the badge.
            if (guanJiaBean.getStatus() == 3) {
                holder.tv_status.setBackgroundResource(R.mipmap.yichengjiao);
            } else {
                holder.tv_status.setBackgroundDrawable(null);
            }

            // The category chooses the label and icon, which bean fields fill the three text
            // slots, and which detail screen opens. Each screen receives needid, gjname and
            // gunajiaId.
            switch (guanJiaBean.getCategory()) {
                case 1:
                    holder.tv_buniss_style.setText("买房");
                    holder.tv_buniss_style.setBackgroundResource(R.mipmap.person_buyhouse);
                    holder.tv_diqu.setText(guanJiaBean.getAreaName());
                    holder.tv_text1.setText(guanJiaBean.getSpaceName());
                    holder.tv_text2.setText(guanJiaBean.getAcreageName());
                    holder.tv_text3.setText(guanJiaBean.getBudgetName());
                    // The listener is replaced on each bind so that a recycled row opens the bean
                    // it currently shows.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), WeiTuoDetailActivity.class);
                            intent.putExtra("needid", String.valueOf(guanJiaBean.getId()));
                            intent.putExtra("gjname", tv_name.getText());
                            intent.putExtra("gunajiaId", gunajiaId);
                            startActivity(intent);
                        }
                    });
                    break;
                case 2:
                    holder.tv_buniss_style.setText("卖房");
                    holder.tv_buniss_style.setBackgroundResource(R.mipmap.person_sellhouse);
                    holder.tv_diqu.setText(guanJiaBean.getPlotName());
                    holder.tv_text1.setText(guanJiaBean.getSpaceName());
                    holder.tv_text2.setText(guanJiaBean.getAreas());
                    holder.tv_text3.setText(guanJiaBean.getPrice());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), SellHouseDetailActivity.class);
                            intent.putExtra("gunajiaId", gunajiaId);
                            intent.putExtra("gjname", tv_name.getText());
                            intent.putExtra("needid", String.valueOf(guanJiaBean.getId()));
                            startActivity(intent);
                        }
                    });
                    break;
                case 3:
                    holder.tv_buniss_style.setText("租房");
                    holder.tv_buniss_style.setBackgroundResource(R.mipmap.person_zufang);
                    holder.tv_diqu.setText(guanJiaBean.getPlotName());
                    holder.tv_text1.setText(guanJiaBean.getSpaceName());
                    holder.tv_text2.setText(guanJiaBean.getAreas());
                    holder.tv_text3.setText(guanJiaBean.getPrice());
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), ChuZuDetailActivity.class);
                            intent.putExtra("gunajiaId", gunajiaId);
                            intent.putExtra("gjname", tv_name.getText());
                            intent.putExtra("needid", String.valueOf(guanJiaBean.getId()));
                            startActivity(intent);
                        }
                    });
                    break;
                case 4:
                    holder.tv_buniss_style.setText("装修");
                    holder.tv_buniss_style.setBackgroundResource(R.mipmap.person_zhuangxiu);
                    holder.tv_diqu.setText(guanJiaBean.getTitle());
                    holder.tv_text1.setText(guanJiaBean.getSpaceName());
                    holder.tv_text2.setText(guanJiaBean.getPrice());
                    // Only two text slots are used for this category; the third is blanked so that
                    // a recycled row does not keep old text.
                    holder.tv_text3.setText("");
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), ZhuangXiuWeiTuoDetailActivity.class);
                            intent.putExtra("gunajiaId", gunajiaId);
                            intent.putExtra("gjname", tv_name.getText());
                            intent.putExtra("needid", String.valueOf(guanJiaBean.getId()));
                            startActivity(intent);
                        }
                    });
                    break;
                case 5:
                    holder.tv_buniss_style.setText("金融");
                    holder.tv_buniss_style.setBackgroundResource(R.mipmap.person_jingrong);
                    holder.tv_diqu.setText(guanJiaBean.getTitle());
                    holder.tv_text1.setText(guanJiaBean.getPrice());
                    // Only one text slot is used for this category, so the other two are blanked.
                    holder.tv_text2.setText("");
                    holder.tv_text3.setText("");
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), DaiKuanDetailActivity.class);
                            intent.putExtra("gunajiaId", gunajiaId);
                            intent.putExtra("gjname", tv_name.getText());
                            intent.putExtra("needid", String.valueOf(guanJiaBean.getId()));
                            startActivity(intent);
                        }
                    });
                // Any other category sets nothing, so the row keeps the texts, icon and listener
                // its recycled view already had.
                default:
                    break;
            }
            return view;
        }

        /**
         * Caches a row's child views so that rebinding avoids findViewById lookups.
         */
        class ViewHolder {
            public TextView tv_buniss_style;
            public TextView tv_diqu;
            public TextView tv_text1;
            public TextView tv_text2;
            public TextView tv_text3;
            public ImageView tv_status;
        }

    }

}
