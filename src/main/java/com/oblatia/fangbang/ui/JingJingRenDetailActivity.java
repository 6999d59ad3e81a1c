/*
 * Shows one profile fetched from the findReferee request: name, organisation, star score, service
 * and rate counts, store details, three verification badges, an avatar and a cover image, plus a
 * paged list of comments below. onCreate binds the views, wires the adapter and the bottom-bar
 * animations, then starts the profile request. The profile success handler stores the id that the
 * comment, rating, chat and call actions all send, and only then starts the comment and rating
 * requests. Network calls run off the UI thread and every view change is posted back to it. Scroll
 * callbacks move the head image and slide the bottom bar.
 */
package com.oblatia.fangbang.ui;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.GuanJiaJson;
import com.oblatia.fangbang.bean.GuanJiaPingLun;
import com.oblatia.fangbang.bean.JudgeBean;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.taskframework.DCTaskMonitorCallBack;
import com.oblatia.fangbang.utils.DensityUtils;
import com.oblatia.fangbang.utils.ImageUtils;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;
import com.oblatia.fangbang.widget.MyJingjiRenScrollView;
import com.oblatia.fangbang.widget.MyListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongCallKit;
import io.rong.imkit.RongIM;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class JingJingRenDetailActivity extends DCFragBaseActivity implements MyJingjiRenScrollView.OnScrollListener {

    @Bind(R.id.jinjiren_de_listview)
    MyListView jinjiren_de_listview;
    /**
     * Holds every loaded comment and is the same list object the adapter reads. Pages are appended
     * here and then announced with notifyDataSetChanged.
     */
    ArrayList<GuanJiaPingLun> mList = new ArrayList<GuanJiaPingLun>();
    /**
     * Parsed from the profile's datas object on success. It supplies the store name and address,
     * the profile text, the score label and the cover image.
     */
    GuanJiaJson gujia_bean;
    PingjiaAdatper mAdapter;
    @Bind(R.id.scrollview_main_jingjiren)
    MyJingjiRenScrollView scrollview_main_jingjiren;


    @Bind(R.id.jjr_head_view)
    ImageView jjr_head_view;
    @Bind(R.id.tv_name)
    TextView tv_name;

    @Bind(R.id.linear_xingxing_contatiner)
    LinearLayout linear_xingxing_contatiner;
    @Bind(R.id.tv_company)
    TextView tv_company;
    @Bind(R.id.tv_fuwu_count)
    TextView tv_fuwu_count;
    @Bind(R.id.tv_haoping_count)
    TextView tv_haoping_count;
    @Bind(R.id.mendian_name)
    TextView mendian_name;
    @Bind(R.id.mendian_dizhi)
    TextView mendian_dizhi;
    @Bind(R.id.tv_gerenjieshao)
    TextView tv_gerenjieshao;
    @Bind(R.id.iv_renzhieng1)
    ImageView iv_renzhieng1;
    @Bind(R.id.iv_renzhieng2)
    ImageView iv_renzhieng2;
    @Bind(R.id.iv_renzhieng3)
    ImageView iv_renzhieng3;
    @Bind(R.id.iv_fengjing)
    ImageView iv_fengjing;
    String guanJiaPhone;
    /**
     * Hold the head image's bounds from its first layout, which onScroll offsets. They stay 0
     * until the posted runnable in onCreate has run.
     */
    int imgLeft, imgRight, imgTop, imgBottom;
    User currentUser;
    @Bind(R.id.rl_loadmore)
    RelativeLayout rl_loadmore;
    @Bind(R.id.tvpjts)
    TextView tvpjts;
    @Bind(R.id.tv_pingfens)
    TextView tvPingfens;
    @Bind(R.id.ispingjia)
    TextView ispingjia;
    @Bind(R.id.ll_bottom)
    LinearLayout llBottom;

    /**
     * Stays null until a successful profile response sets it from datas.id. The comment, rating,
     * chat and call requests all send this value.
     */
    String gunajiaId;
    /**
     * animationU moves the bottom bar down by its own height, out of its place. animationD moves
     * it back to 0. Both animations take 500 ms.
     */
    Animator animationU;
    Animator animationD;
    /**
     * Used by the adapter's getView, on the UI thread, to turn comment timestamps into text.
     */
    SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        // The content view is set before ButterKnife.bind because every lookup in the generated
        // binder is required and needs the inflated views.
        setContentView(R.layout.jingjiren_main);
        ButterKnife.bind(this);
        scrollview_main_jingjiren.setOnScrollListener(this);
        jinjiren_de_listview.setFocusable(false);
        // The adapter receives mList itself rather than a copy, so pages appended later by
        // getPingLuNData reach it.
        mAdapter = new PingjiaAdatper(mList, this);
        jinjiren_de_listview.setAdapter(mAdapter);
        currentUser = MyUtils.getCurrentUser(this);
        // The Runnable is posted so it runs after layout, when getLeft, getTop and the rest return
        // real positions instead of 0.
        jjr_head_view.post(new Runnable() {
            @Override
            public void run() {
                imgLeft = jjr_head_view.getLeft();
                imgRight = jjr_head_view.getRight();
                imgTop = jjr_head_view.getTop();
                imgBottom = jjr_head_view.getBottom();
            }
        });
        // The slide distance is the bar's declared layout height, so a full translation moves the
        // whole bar past its resting position.
        animationU = ObjectAnimator.ofFloat(llBottom, "translationY", 0, llBottom.getLayoutParams().height);
        animationU.setDuration(500);
        animationD = ObjectAnimator.ofFloat(llBottom, "translationY", llBottom.getLayoutParams().height, 0);
        animationD.setDuration(500);
        // The profile request is started last, after the adapter and the views it fills are ready.
        getJingjiRenDetail();
    }

    /**
     * Asks JudgeComment whether the current user has already rated this profile and sets the
     * rating label to match. An isJudge of 1 shows one label text and 0 shows the other. A missing
     * value (-1) or any other value leaves the label as it is. Any exception from the request or
     * from parsing posts the same error toast. It is called once, after the profile has set
     * gunajiaId.
     */
    private void pingjia() {
        getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestParams params = MyUtils.buildParams("https://backend.example/SalesServers1_5/witkeyManage/JudgeComment.do");
                    params.addBodyParameter("refereeId", gunajiaId);
                    params.addBodyParameter("token", currentUser.getToken());
                    try {
                        String result = x.http().postSync(params, String.class);
                        System.out.println("mmcontent-pingjia-" + result);
                        JSONObject jsd = new JSONObject(result);
                        Gson gson = new Gson();
                        JudgeBean bean = gson.fromJson(result, JudgeBean.class);
                        // getBoolean throws when success is absent, and the inner catch then
                        // reports it as the error toast.
                        if (jsd.getBoolean("success")) {
                            MyUtils.closeInputMethod(getMyActivity());
                            // The value is declared final so the UI-thread Runnable can capture
                            // it.
                            final int isJudge = jsd.optInt("isJudge", -1);
                            getMyActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (isJudge == 1) {
                                        ispingjia.setText("已评价");
                                    } else if (isJudge == 0) {
                                        ispingjia.setText("评价");
                                    }
                                }
                            });
                        }
                    } catch (Throwable e) {
                        System.out.println("throwable-pingjia-");
                        getMyActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Tst.showShort(getMyActivity(), "网络错误");
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @OnClick({R.id.activity_back, R.id.rl_loadmore, R.id.rl_callphone, R.id.rl_sendmsg})
    void buttonClick(View view) {
        // Dispatches on the clicked view's id; the four ids match those the binder routes here.
        switch (view.getId()) {
            case R.id.activity_back: {
                this.finish();
            }
            break;
            case R.id.rl_loadmore: {
                // allPage counts the pages that returned comments. After the first page it is 1,
                // so this requests page 2.
                getPingLuNData(allPage + 1);
            }
            break;
            case R.id.rl_sendmsg: {
                // Chat is skipped when RongIM has no instance available, so the tap does nothing
                // in that case.
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().startPrivateChat(getMyActivity(), gunajiaId, "");
                }
            }
            break;
            case R.id.rl_callphone: {
                // Starts an audio-only call to the profile's id, which is null if the profile has
                // not loaded yet.
                RongCallKit.startSingleCall(this, gunajiaId, RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
            }
            break;
        }
    }

    // Moves the head image with the scroll and slides the bottom bar out or in depending on scroll direction.
    @Override
    public void onScroll(int scrollY) {
        // Shifts the head image up by the scroll amount from its recorded bounds. For example,
        // with imgTop 200 and scrollY 50 the image's top becomes 150.
        jjr_head_view.layout(imgLeft, imgTop - scrollY, imgRight, imgBottom - scrollY);
        // dy is -1 only before the first callback, so that first callback just records the
        // position.
        if (dy == -1) {
            dy = scrollY;
        } else {
            if (dy - scrollY > 10) {
                if (!animationU.isRunning())
                    toDown();
            } else if (dy - scrollY <= -10) {
                if (!animationD.isRunning())
                    toUp();
            }
            dy = scrollY;
        }
    }

    /**
     * The scrollY seen on the previous scroll callback, or -1 before any.
     */
    int dy = -1;

    /**
     * These flags record which direction last started. Repeated calls in the same direction start
     * the animation only once, and the opposite direction is allowed again after a change.
     */
    boolean isScrollyUp = false;
    boolean isScrollyDown = false;

    private void toUp() {
        if (!isScrollyUp) {
            animationU.start();
            isScrollyDown = false;
            isScrollyUp = true;
        }
    }

    private void toDown() {
        if (!isScrollyDown) {
            animationD.start();
            isScrollyUp = false;
            isScrollyDown = true;
        }
    }

    /**
     * Posts a findReferee request with the user's token and city through DCTaskMonitorCallBack.
     * Any HTTP throwable is wrapped in an Exception to fit Callable.call. handleDone parses the
     * response on the UI thread and fills the header views. It then sets gunajiaId and starts both
     * the comment and rating requests. handleFailed only shows the error toast.
     */
    private void getJingjiRenDetail() {
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(getMyActivity(), true) {
            @Override
            protected void handleDone(Object returnVal) {
                final String result = (String) returnVal;
                System.out.println(" guanjia data222-detail:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getBoolean("success")) {

                                // commentNum, score, serviceNum, rate and isVer are read from the
                                // top level of the response, while name, orgName, user, face and
                                // id come from its datas object.
                                tvpjts.setText("" + jsonObject.optString("commentNum", "") + "条评价");
                                JSONObject datas = jsonObject.getJSONObject("datas");
                                tv_name.setText(datas.optString("name", ""));
                                tv_company.setText(datas.optString("orgName", ""));
                                // Draws score filled stars, then unfilled ones up to five. A score
                                // of 3 gives three filled stars and two unfilled. A score of 0 or
                                // less adds no stars, and a score above 5 adds only filled stars.
                                int score = jsonObject.optInt("score", 0);
                                if (score > 0) {
                                    for (int i = 0; i < score; i++) {
                                        ImageView imageView = new ImageView(getMyActivity());
                                        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                                                DensityUtils.dp2px(getMyActivity(), 16),
                                                DensityUtils.dp2px(getMyActivity(), 16)));
                                        imageView.setImageResource(R.mipmap.xiaoxingxing_on);
                                        linear_xingxing_contatiner.addView(imageView);
                                    }
                                    for (int i = score; i < 5; i++) {
                                        ImageView imageView = new ImageView(getMyActivity());
                                        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                                                DensityUtils.dp2px(getMyActivity(), 16),
                                                DensityUtils.dp2px(getMyActivity(), 16)));
                                        imageView.setImageResource(R.mipmap.xiaoxingxingoff);
                                        linear_xingxing_contatiner.addView(imageView);
                                    }
                                }
                                tv_fuwu_count.setText(jsonObject.optString("serviceNum", ""));
                                tv_haoping_count.setText(jsonObject.optString("rate", ""));

                                // The same datas object is read again as a string so Gson can map
                                // it onto GuanJiaJson.
                                String content = jsonObject.getString("datas");
                                Gson gson = new Gson();
                                gujia_bean = gson.fromJson(content, GuanJiaJson.class);
                                mendian_name.setText(gujia_bean.getOrgName());
                                mendian_dizhi.setText(gujia_bean.getOrgAddress());
                                tv_gerenjieshao.setText(gujia_bean.getProfile());
                                tvPingfens.setText(gujia_bean.getScore() + "分");
                                ImageLoader.getInstance().displayImage(gujia_bean.getOrgImg(), iv_fengjing, ImageUtils.getDefaultDio(R.mipmap.empty));
                                // A value of 0 sets all three badges to their off images and 1 to
                                // their on images. Any other value keeps whatever backgrounds the
                                // layout set.
                                int isVer = jsonObject.optInt("isVer", 0);
                                if (isVer == 0) {
                                    iv_renzhieng1.setBackgroundResource(R.mipmap.guanjia_shenfen_off);
                                    iv_renzhieng2.setBackgroundResource(R.mipmap.guanjia_mendianoff);
                                    iv_renzhieng3.setBackgroundResource(R.mipmap.guanjia_renzhengoff);
                                } else if (isVer == 1) {
                                    iv_renzhieng1.setBackgroundResource(R.mipmap.guanjia_shenfen_on);
                                    iv_renzhieng2.setBackgroundResource(R.mipmap.guanjia_mendianon);
                                    iv_renzhieng3.setBackgroundResource(R.mipmap.guanjia_renzhengon);
                                }
                                guanJiaPhone = datas.optString("user", "");

                                String guanjiaface = datas.optString("face", "");
                                System.out.println("guanjiaface--:" + guanjiaface);
                                // gunajiaId must be set before getPingLuNData runs, because its
                                // request reads the field. allPage is still 0 here, so this loads
                                // page 1.
                                gunajiaId = datas.optString("id", "");
                                getPingLuNData(allPage + 1);
                                ImageLoader.getInstance().displayImage(guanjiaface, jjr_head_view, ImageUtils.getRoundDefaultDio(R.mipmap.default_head));
                                pingjia();
                            } else {
                                String msg = jsonObject.getString("message");
                                Tst.showShort(getMyActivity(), msg);
                            }
                        } catch (Throwable e) {
                            Tst.showShort(getMyActivity(), "网络错误");
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable cause) {
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Tst.showShort(getMyActivity(), "网络错误");
                    }
                });
                cause.printStackTrace();
            }
        };

        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams("https://backend.example/SalesServers1_5/witkeyManage/findReferee.do");
                params.addBodyParameter("token", currentUser.getToken());
                params.addBodyParameter("city", currentUser.getCityId());

                try {
                    String result = x.http().postSync(params, String.class);
                    return result;
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }

    /**
     * Sends the same JudgeComment request as pingjia but uses isJudge to decide which screen to
     * open. A value of 0 opens PingJiaGuanJiaActivity with the id, so the user can rate. A value
     * of 1 opens PingJiaTwoActivity with the referee's face and name and the earlier rating's
     * datas bean. Any other value opens nothing.
     */
    @OnClick(R.id.ispingjia)
    public void onClick() {
        getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestParams params = MyUtils.buildParams("https://backend.example/SalesServers1_5/witkeyManage/JudgeComment.do");
                    params.addBodyParameter("refereeId", gunajiaId);
                    params.addBodyParameter("token", currentUser.getToken());
                    try {
                        String result = x.http().postSync(params, String.class);
                        System.out.println("mmcontent-pingjia-" + result);
                        JSONObject jsd = new JSONObject(result);
                        Gson gson = new Gson();
                        JudgeBean bean = gson.fromJson(result, JudgeBean.class);
                        if (jsd.getBoolean("success")) {
                            MyUtils.closeInputMethod(getMyActivity());
                            int isJudge = jsd.optInt("isJudge", -1);
                            if (isJudge == 0) {
                                Intent intent = new Intent();
                                intent.putExtra("gunajiaId", gunajiaId);
                                intent.setClass(getMyActivity(), PingJiaGuanJiaActivity.class);
                                getMyActivity().startActivity(intent);
                            } else if (isJudge == 1) {
                                System.out.println("评价过页面");
                                JudgeBean.DatasBean datas = bean.getDatas();
                                JudgeBean.RefereeBean referee = bean.getReferee();
                                Intent intent = new Intent();
                                intent.putExtra("face", referee.getFace());
                                intent.putExtra("name", referee.getName());
                                // putExtra accepts the bean only because DatasBean is Serializable
                                // or Parcelable; the intent carries it to PingJiaTwoActivity.
                                intent.putExtra("judebean", datas);
                                intent.setClass(getMyActivity(), PingJiaTwoActivity.class);
                                getMyActivity().startActivity(intent);
                            }
                        }
                    } catch (Throwable e) {
                        System.out.println("throwable-pingjia-");
                        getMyActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Tst.showShort(getMyActivity(), "网络错误");
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The number of comment pages that returned at least one item. The next request always asks
     * for allPage + 1.
     */
    private int allPage = 0;

    /**
     * Posts findComment for the given page, at 10 comments per page, for the current gunajiaId. On
     * success the page is appended to mList and the load-more row is shown or hidden. For example,
     * page 1 with 10 items sets allPage to 1 and shows the row. Page 2 with 4 items sets allPage
     * to 2 and hides it.
     */
    public void getPingLuNData(final int page) {
        System.out.println("ppp-:" + page);
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(getMyActivity(), false) {
            @Override
            protected void handleDone(Object returnVal) {
                final String result = (String) returnVal;
                System.out.println(" guanjia pinglun-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        JSONObject jsonObject = null;
                        try {
                            jsonObject = new JSONObject(result);

                            if (jsonObject.getBoolean("success")) {
                                ArrayList<GuanJiaPingLun> listContent = MyUtils.listData(GuanJiaPingLun.class, jsonObject.getJSONArray("datas").toString());
                                // An empty page changes nothing: allPage, the list and the
                                // load-more row all stay as they were.
                                if (listContent.size() > 0) {
                                    allPage++;
                                    mList.addAll(listContent);
                                    mAdapter.notifyDataSetChanged();
                                    // A full page of 10 means more comments may follow, so the row
                                    // stays visible; fewer than 10 hides it.
                                    if (listContent.size() >= 10) {
                                        rl_loadmore.setVisibility(View.VISIBLE);
                                    } else {
                                        rl_loadmore.setVisibility(View.GONE);
                                    }
                                }
                            } else {
                                // A response with success false shows the server's message and
                                // hides the load-more row.
                                String msg = jsonObject.getString("message");
                                Tst.showShort(getMyActivity(), msg);
                                rl_loadmore.setVisibility(View.GONE);
                            }
                        } catch (Throwable throwable) {
                            Tst.showShort(getMyActivity(), "网络错误");
                        }
                    }
                });
            }


            // Request failures hide the load-more row without showing a toast, unlike the profile
            // request.
            @Override
            protected void handleFailed(Throwable cause) {
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        rl_loadmore.setVisibility(View.GONE);
                    }
                });
                cause.printStackTrace();
            }
        };

        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams("https://backend.example/SalesServers1_5/witkeyManage/findComment.do");
                params.addBodyParameter("size", "10");
                params.addBodyParameter("refereeId", gunajiaId);
                params.addBodyParameter("page", String.valueOf(page));
                try {
                    String result = x.http().postSync(params, String.class);
                    return result;
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }

    /**
     * Renders each comment row with the commenter's name, content, formatted time and a row of up
     * to five stars. Its list is the activity's mList, passed in by reference.
     */
    private class PingjiaAdatper extends BaseAdapter {
        private ArrayList<GuanJiaPingLun> mList = new ArrayList<>();
        private Context context;

        public PingjiaAdatper(ArrayList<GuanJiaPingLun> mList, Context context) {
            // This assignment replaces the empty list from the field initializer with the caller's
            // list, so the adapter sees later appends.
            this.mList = mList;
            this.context = context;
        }

        public ArrayList<GuanJiaPingLun> getList() {
            return mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public GuanJiaPingLun getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder;
            // A new row is inflated and its views cached in a ViewHolder tag, so that recycled
            // rows skip the findViewById calls.
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.pingjia_item, parent, false);
                holder = new ViewHolder();
                holder.pj_name = ((TextView) view.findViewById(R.id.pj_name));
                holder.pj_time = (TextView) view.findViewById(R.id.pj_time);
                holder.pj_content = (TextView) view.findViewById(R.id.pj_content);
                holder.item_xingxing_container = (LinearLayout) view.findViewById(R.id.item_xingxing_container);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            GuanJiaPingLun item = getItem(position);
            holder.pj_name.setText(item.getUname());
            holder.pj_content.setText(item.getContent());
            try {
                // addtime holds seconds and is multiplied by 1000 to get milliseconds. For
                // example, "1500000000" becomes 1500000000000 ms. If the text is not numeric, the
                // exception is logged and the time view keeps whatever text the recycled row had.
                long longTime = Long.parseLong(item.getAddtime()) * 1000;
                String usetime = myFormat.format(new Date(longTime));
                holder.pj_time.setText(usetime);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Recycled rows still hold the previous item's stars, so they are cleared first. A
            // grade of 0 then leaves the row empty.
            holder.item_xingxing_container.removeAllViews();
            int grade = item.getGrade();
            if (grade > 0) {
                for (int i = 0; i < grade; i++) {
                    ImageView imageView = new ImageView(getMyActivity());
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(
                            DensityUtils.dp2px(getMyActivity(), 16),
                            DensityUtils.dp2px(getMyActivity(), 16)));
                    imageView.setImageResource(R.mipmap.xiaoxingxing_on);
                    holder.item_xingxing_container.addView(imageView);
                }
                for (int i = grade; i < 5; i++) {
                    ImageView imageView = new ImageView(getMyActivity());
                    imageView.setLayoutParams(new ViewGroup.LayoutParams(
                            DensityUtils.dp2px(getMyActivity(), 16),
                            DensityUtils.dp2px(getMyActivity(), 16)));
                    imageView.setImageResource(R.mipmap.xiaoxingxingoff);
                    holder.item_xingxing_container.addView(imageView);
                }
            }
            return view;
        }

        class ViewHolder {
            public LinearLayout item_xingxing_container;
            public TextView pj_name;
            public TextView pj_time;
            public TextView pj_content;
        }
    }

    /**
     * onPause and onStop only call the base class; the requests and animations started here are
     * not stopped in either.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
