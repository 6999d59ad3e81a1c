/*
 * Shows one decoration package and lets the user ask for it: the image, title, price and
 * introduction are displayed, and the user picks a floor plan and enters an area before applying.
 * onCreate reads the package id and image list from the intent and starts three background
 * requests: getParam fills huxingList for the floor-plan popup, an isMatch call sets isBind, and a
 * detail call fills the text views. Each result is applied on the UI thread. The picked floor plan
 * and area are written into two request objects, and the apply button then either posts the
 * application at once through netApply4 or opens RadarActivity, depending on isBind.
 */
package com.oblatia.fangbang.ui.zhuangxiu;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.LookGuanJia;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.bean.YiXiangHuXing;
import com.oblatia.fangbang.bean.ZhuangXiuBean;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.request.ZhuangXiuQuest;
import com.oblatia.fangbang.request.ZhuangXiuQuest2;
import com.oblatia.fangbang.taskframework.DCTaskMonitorCallBack;
import com.oblatia.fangbang.ui.PhotoViewActivity;
import com.oblatia.fangbang.ui.buyhouse.RadarActivity;
import com.oblatia.fangbang.utils.AnimtorUtils;
import com.oblatia.fangbang.utils.ImageUtils;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.message.RichContentMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ZhuangXiuDetailActivity extends DCFragBaseActivity {

    @Bind(R.id.menu_container)
    FrameLayout menu_container;
    @Bind(R.id.tv_fangxing)
    TextView tv_fangxing;
    @Bind(R.id.et_mianji)
    EditText et_mianji;

    /**
     * Carries the values sent to the server: token, city, decoration id, the floor-plan id and the
     * bare area.
     */
    ZhuangXiuQuest request;
    /**
     * Carries display text for the chat message instead: the floor-plan name and the area with a
     * unit, such as "85m²" for an input of 85.
     */
    ZhuangXiuQuest2 request2;
    @Bind(R.id.iv_zhuangxiu_img_two)
    ImageView iv_zhuangxiu_img_two;
    @Bind(R.id.zx_title)
    TextView zx_title;
    @Bind(R.id.tv_danjia)
    TextView tv_danjia;
    @Bind(R.id.tv_look_more)
    TextView tv_look_more;
    /**
     * Introduction text that the show_more row expands and collapses; it is looked up with
     * findViewById rather than bound.
     */
    private TextView mContentText;
    private RelativeLayout mShowMore;
    private ImageView mImageSpread, mImageShrinkUp;
    private final static int SPREAD_STATE = 2;
    private final static int SHRINK_UP_STATE = 1;
    private final static int SHOW_CONTENT_NONE_STATE = 0;
    String decorationId;
    String subPrammID;
    /**
     * Line cap for the collapsed introduction.
     */
    private final static int VIDEO_CONTENT_DESC_MAX_LINE = 2;
    /**
     * The introduction starts collapsed. buttonClick only moves it between SHRINK_UP_STATE and
     * SPREAD_STATE.
     */
    private int mState = SHRINK_UP_STATE;
    User currentUser;
    /**
     * Filled only when getParam's response arrives, so the popup lists nothing if it is opened
     * before that.
     */
    ArrayList<YiXiangHuXing> huxingList = new ArrayList<>();

    /**
     * Becomes true only when isMatch answers success with state 1. It stays false on any failure
     * or before the answer, and then the apply button goes to RadarActivity.
     */
    boolean isBind = false;
    private ArrayList<Integer> tingList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.zhuangxiu_two);
        ButterKnife.bind(this);

        // The intent must carry "id" and a Serializable "list" of image URLs that is an ArrayList
        // with at least one entry: get(0) below and the cast in the click handler depend on it.
        Bundle bundle = getIntent().getExtras();
        decorationId = bundle.getString("id");
        System.out.println("decorationId-:" + decorationId);
        final List<String> imageList = (List<String>) bundle.getSerializable("list");
        for (String url : imageList) {
            System.out.println("imageurl-:" + url);
        }
        mContentText = (TextView) findViewById(R.id.text_content);
        mShowMore = (RelativeLayout) findViewById(R.id.show_more);
        mImageSpread = (ImageView) findViewById(R.id.spread);
        mImageShrinkUp = (ImageView) findViewById(R.id.shrink_up);
        // Only the first image is shown inline. Tapping it opens PhotoViewActivity with the whole
        // list.
        ImageLoader.getInstance().displayImage(imageList.get(0), iv_zhuangxiu_img_two, ImageUtils.getDefaultDio());
        iv_zhuangxiu_img_two.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getMyActivity(), PhotoViewActivity.class);
                intent.putStringArrayListExtra("imgList", (ArrayList<String>) imageList);
                startActivity(intent);
                ZhuangXiuDetailActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            }
        });
        currentUser = MyUtils.getCurrentUser(this);
        request = new ZhuangXiuQuest();
        request2 = new ZhuangXiuQuest2();
        // The token, city and decoration id are fixed here. Area and floor plan are filled in
        // later, by buttonClick and by the popup.
        request.setToken(currentUser.getToken());
        request.setCity(currentUser.getCityId());
        request.setDecorationId(decorationId);
        getParam();
        // A failed isMatch call is swallowed, which leaves isBind false.
        getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                RequestParams params = MyUtils.buildParams("https://app.server.example/SalesServers1_5/witkeyUser/isMatch.do");
                params.addBodyParameter("token", currentUser.getToken());
                params.addBodyParameter("city", currentUser.getCityId());
                try {
                    final String result = x.http().postSync(params, String.class);
                    System.out.println("is match--:" + result);
                    getMyActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsd = new JSONObject(result);
                                if (jsd.getBoolean("success")) {
                                    // A missing state reads as -1 and counts as not matched.
                                    int sta = jsd.optInt("state", -1);
                                    if (sta == 1) {
                                        isBind = true;
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } catch (Throwable throwable) {

                }
            }
        });

        // On success the response's "datas" object is mapped to ZhuangXiuBean for the title, price
        // and introduction. A network failure shows a toast, while a malformed body is only
        // logged.
        getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                RequestParams params = MyUtils.buildParams("https://app.server.example/SalesServers1_5/fitment/getDecoration.do");
                params.addBodyParameter("decorationId", decorationId);
                try {
                    final String result = x.http().postSync(params, String.class);
                    System.out.println("detail--:" + result);
                    getMyActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsd = new JSONObject(result);
                                if (jsd.getBoolean("success")) {
                                    Gson gson = new Gson();
                                    ZhuangXiuBean bean = gson.fromJson(jsd.getString("datas"), ZhuangXiuBean.class);

                                    zx_title.setText(bean.getTitle());
                                    tv_danjia.setText(bean.getPrice());
                                    mContentText.setText(bean.getIntroduce());                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                } catch (Throwable throwable) {
                    getMyActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Tst.showShort(getMyActivity(), "网络错误");
                        }
                    });
                }
            }
        });


    }


    /**
     * One handler for all four bound ids, told apart by view id.
     */
    @OnClick({R.id.activity_back, R.id.show_more, R.id.rl_zhuangxiu_sefangxing, R.id.buyhouse_lookguanjia})
    void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.buyhouse_lookguanjia:
                // Checks run in order, floor plan first and then area, and the first empty value
                // shows a toast and stops. The floor plan counts as chosen once the popup has
                // written its name into tv_fangxing.
                String fangxing = tv_fangxing.getText().toString().trim();
                if (TextUtils.isEmpty(fangxing)) {
                    Tst.showShort(getMyActivity(), "请选择户型…");
                    return;
                }

                String mianji = MyUtils.getEditTextContent(et_mianji); //面积
                if (TextUtils.isEmpty(mianji)) {
                    Tst.showShort(getMyActivity(), "请填写房屋面积");
                    return;
                }

                // The same area goes into both requests, bare in one and with a unit in the other.
                request.setAreas(mianji);
                request2.setAreas(mianji + "m²");

                System.out.println(request.toString());
                System.out.println(request2.toString());

                // Already matched: apply directly instead of opening the radar search
                if (isBind) {
                    System.out.println("bind is bind");
                    netApply4();
                    return;
                }

                // Style 4 together with both request objects hands the search over to
                // RadarActivity when the user has no match.
                Intent intent = new Intent(getMyActivity(), RadarActivity.class);
                intent.putExtra("style", 4);
                intent.putExtra("zhuangxiurequest", request);
                intent.putExtra("zhuangxiurequest2", request2);
                startActivity(intent);
                break;
            case R.id.show_more:
                // Collapsing puts back the two-line cap and swaps the arrow icons. Expanding lifts
                // the cap.
                if (mState == SPREAD_STATE) {
                    mContentText.setMaxLines(VIDEO_CONTENT_DESC_MAX_LINE);
                    mContentText.requestLayout();
                    mImageShrinkUp.setVisibility(View.GONE);
                    mImageSpread.setVisibility(View.VISIBLE);
                    mState = SHRINK_UP_STATE;
                    tv_look_more.setText("查看更多");
                } else if (mState == SHRINK_UP_STATE) {
                    tv_look_more.setText("点击收起");
                    // Integer.MAX_VALUE removes the line limit so the full introduction shows.
                    mContentText.setMaxLines(Integer.MAX_VALUE);
                    mContentText.requestLayout();
                    mImageShrinkUp.setVisibility(View.VISIBLE);
                    mImageSpread.setVisibility(View.GONE);
                    mState = SPREAD_STATE;
                }

                break;
            case R.id.activity_back:
                finish();
                break;
            case R.id.rl_zhuangxiu_sefangxing:
                // The keyboard is closed first so the popup is not drawn under or beside it.
                MyUtils.closeInputMethod(getMyActivity());
                showPopwindow3(huxingList);
                break;

            default:
                break;
        }
    }

    /**
     * Posts the application built from request to apply.do. On success the response's "datas"
     * describes the assigned contact, and the method opens a private chat with that contact's id
     * and sends a rich message made from request2's text. Either outcome of a parsed response
     * closes this activity. A transport failure reaches handleFailed and is only logged, so the
     * activity stays open.
     */
    private void netApply4() {
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(getMyActivity(), false) {

            @Override
            protected void handleDone(Object returnVal) {
                final String result = (String) returnVal;
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject(result);
                            if (obj.getBoolean("success")) {
                                JSONObject object = obj.getJSONObject("datas");
                                int id = object.optInt("id", 0);
                                String phone = object.optString("phone", "");
                                String name = object.optString("name", "");
                                String face = object.optString("face", "");
                                String orgName = object.optString("orgName", "");
                                // needId is read from the top level of the response, not from
                                // "datas", and defaults to -1. With needId 17 the message extra
                                // becomes "type-4-17".
                                int needid = obj.optInt("needId", -1);
                                LookGuanJia lok = new LookGuanJia();
                                lok.setName(name);
                                lok.setId(id);
                                lok.setFace(face);
                                lok.setPhone(phone);
                                lok.setOrgName(orgName);
                                lok.setNeedId(needid);

                                String imageUrl = "http://app.server.example/avatar/fb/Bitmap_4.png";
                                // The chat screen opens only when a RongIM instance exists, but
                                // the message is sent either way.
                                if (RongIM.getInstance() != null)
                                    RongIM.getInstance().startPrivateChat(getMyActivity(), String.valueOf(id), "");
                                RichContentMessage houseMsg = MyUtils.bulidRichMsg("装修", request2.toString(), imageUrl, "type-4-" + String.valueOf(needid));
                                MyUtils.sendRongYunMessage(houseMsg, String.valueOf(id));
                                getMyActivity().finish();
                            } else {
                                String msg = obj.getString("message");
                                Tst.showShort(getMyActivity(), msg);
                                getMyActivity().finish();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable cause) {
                System.out.println("handleFailed Throwable");
                cause.printStackTrace();
            }
        };
        // call() returns the raw response string, which handleDone casts back to String.
        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {

            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams("https://app.server.example/SalesServers1_5/fitment/apply.do");
                params.addBodyParameter("token", request.getToken());
                params.addBodyParameter("city", request.getCity());
                params.addBodyParameter("areas", String.valueOf(request.getAreas()));
                params.addBodyParameter("decorationId", request.getDecorationId());
                params.addBodyParameter("spaced", request.getSpaced());
                try {
                    String result = x.http().postSync(params, String.class);
                    return result;
                } catch (Throwable e) {
                    // call() may only throw Exception, so any Throwable from the HTTP call is
                    // wrapped in one.
                    throw new Exception(e);
                }
            }
        });
    }


    /**
     * Fetches the city's properties and appends their "spaceds" entries to huxingList. addAll
     * appends, so a second call would list each floor plan twice.
     */
    private void getParam() {
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(getMyActivity(), false) {

            @Override
            protected void handleDone(Object returnVal) {
                final String result = (String) returnVal;
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsd = new JSONObject(result);
                            if (jsd.getBoolean("success")) {
                                Gson gg = new Gson();
                                JSONArray spaceds = jsd.getJSONObject("datas").getJSONArray("spaceds");
                                // The TypeToken keeps the element type, so Gson builds
                                // YiXiangHuXing objects instead of generic maps.
                                Type type3 = new TypeToken<ArrayList<YiXiangHuXing>>() {
                                }.getType();
                                ArrayList<YiXiangHuXing> listContent3 = gg.fromJson(spaceds.toString(), type3);
                                huxingList.addAll(listContent3);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            }

            @Override
            protected void handleFailed(Throwable cause) {
                cause.printStackTrace();
            }
        };
        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {

            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams("https://app.server.example/SalesServers1_5/buyhouse/getPropertys.do");
                params.addBodyParameter("cityId", currentUser.getCityId());
                try {
                    String result = x.http().postSync(params, String.class);
                    return result;
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }


    /**
     * Dims menu_container by animating its color from clear to 0x88000000 while the list shows,
     * and animates it back on dismiss. Picking a row stores the floor-plan id in request and its
     * name in request2 and tv_fangxing, then dismisses.
     */
    private void showPopwindow3(final ArrayList<YiXiangHuXing> list) {
        AnimtorUtils.color(menu_container, 0, 0x88000000);
        View view = getLayoutInflater().inflate(R.layout.buyhouse_popwindow, null);
        ListView mList = (ListView) view.findViewById(R.id.pop_list);
        mList.setAdapter(new HuXingAdatper(list, getMyActivity()));
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions index the same list given to the adapter, so a row maps straight to
                // its floor plan.
                YiXiangHuXing huxing = list.get(position);
                request.setSpaced(huxing.getId());
                request2.setSpaced(huxing.getName());
                tv_fangxing.setText(huxing.getName());
                window.dismiss();
            }
        });

        // Focus and a background drawable let the back key and outside touches dismiss the window,
        // and each dismissal runs the listener that undims the screen.
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Measuring with no constraints gives the content's natural height before it is shown.
        // That height is needed for the offset below.
        view.measure(0, 0);

        view.getMeasuredWidth();
        int popupHeight = view.getMeasuredHeight();
        // The negative offset lifts the window by its own height from the drop-down spot under
        // rl_main. A 600 px popup is drawn 600 px higher.
        window.showAsDropDown(findViewById(R.id.rl_main), 0, -popupHeight);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                AnimtorUtils.color(menu_container, 0x88000000, 0);

            }
        });
        // The cancel row dismisses the window, which also undims through the dismiss listener.
        view.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * Lists floor-plan names. It holds the passed list itself, so rows reflect that list's current
     * contents.
     */
    private class HuXingAdatper extends BaseAdapter {
        private ArrayList<YiXiangHuXing> mList;
        private Context context;

        public HuXingAdatper(ArrayList<YiXiangHuXing> mList, Context context) {
            this.mList = mList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public YiXiangHuXing getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // New rows are inflated once and their TextView kept in a ViewHolder tag. Recycled
            // rows reuse it, so only the text changes.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_pop_item_buyhouse, parent, false);
                holder = new ViewHolder();
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            YiXiangHuXing item = getItem(position);
            holder.tv_name.setText(item.getName());
            return convertView;
        }

        class ViewHolder {
            public TextView tv_name;
        }
    }
}
