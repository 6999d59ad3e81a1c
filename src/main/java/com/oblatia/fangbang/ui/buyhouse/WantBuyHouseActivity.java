/*
 * Collects a home-buying request and hands it to RadarActivity. onCreate binds views, prepares two
 * request objects and calls getParam, which fetches the option lists for the user's city. Each
 * picker reads one list and stores the chosen id in a TextView's tag and its name in the text. On
 * submit, buttonClick checks every choice, copies ids into requestBuy and display text into
 * requestBuy2, and starts RadarActivity with both.
 */
package com.oblatia.fangbang.ui.buyhouse;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.adapter.XuQiuGridAdapter;
import com.oblatia.fangbang.bean.GeXingXuQiu;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.bean.YiXiangHuXing;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.request.BuyHouseQuest;
import com.oblatia.fangbang.request.BuyHouseQuest2;
import com.oblatia.fangbang.taskframework.DCTaskMonitorCallBack;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;
import com.oblatia.fangbang.widget.MyGridView;
import com.oblatia.fangbang.widget.SelectorPickerView;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WantBuyHouseActivity extends DCFragBaseActivity {

    @Bind(R.id.tv_type1)
    TextView tv_type1;
    @Bind(R.id.tv_type2)
    TextView tv_type2;
    @Bind(R.id.tv_quyu)
    TextView tv_quyu;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_jushi)
    TextView tv_jushi;
    @Bind(R.id.tv_mianji)
    TextView tv_mianji;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.my_grid)
    MyGridView my_grid;

    /**
     * Read in onCreate; supplies the city and token for the request and the city for the option
     * fetch.
     */
    User currentUser;
    /**
     * Carries ids taken from the tags; city and token are set once in onCreate, the rest on each
     * submit.
     */
    BuyHouseQuest requestBuy;
    /**
     * Carries the same choices as the text shown on screen.
     */
    BuyHouseQuest2 requestBuy2;
    /**
     * Text of whichever type button was tapped last; empty until one is chosen, which blocks
     * submit.
     */
    String type;

    /**
     * Both lists go to XuQiuGridAdapter, which is what fills them; xuqiuSelect feeds requestBuy
     * and xuqiuSelect2 feeds requestBuy2.
     */
    ArrayList<String> xuqiuSelect = new ArrayList<>();
    ArrayList<String> xuqiuSelect2 = new ArrayList<>();

    /**
     * Filled once by getParam; until then, or after a failed fetch, the matching picker does not
     * open.
     */
    ArrayList<YiXiangHuXing> quyuList = new ArrayList<>();
    ArrayList<YiXiangHuXing> priceList = new ArrayList<>();
    ArrayList<YiXiangHuXing> huxingList = new ArrayList<>();
    ArrayList<YiXiangHuXing> mianjiList = new ArrayList<>();
    ArrayList<YiXiangHuXing> timeList = new ArrayList<>();
    ArrayList<GeXingXuQiu> xuqiuList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.want_buyhouse);
        ButterKnife.bind(this);
        currentUser = MyUtils.getCurrentUser(this);
        requestBuy = new BuyHouseQuest();
        requestBuy2 = new BuyHouseQuest2();
        requestBuy.setCity(currentUser.getCityId());
        requestBuy.setToken(currentUser.getToken());
        // Runs after currentUser is read, since the fetch task reads its city id.
        getParam();
    }

    @OnClick({R.id.activity_back, R.id.buyhouse_lookguanjia, R.id.tv_type1, R.id.tv_type2, R.id.rl_quyu,
            R.id.rl_price, R.id.rl_jushi, R.id.rl_mianji, R.id.rl_time})
    void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.activity_back:
                finish();
                break;
            case R.id.tv_type1:
                // The two type buttons act as a pair: selecting one deselects the other.
                selectType(tv_type1, tv_type2);
                break;
            case R.id.tv_type2:
                selectType(tv_type2, tv_type1);
                break;
            case R.id.rl_quyu:
                showPicker("区域", quyuList, tv_quyu);
                break;
            case R.id.rl_price:
                showPicker("预算", priceList, tv_price);
                break;
            case R.id.rl_jushi:
                showPicker("户型", huxingList, tv_jushi);
                break;
            case R.id.rl_mianji:
                showPicker("面积", mianjiList, tv_mianji);
                break;
            case R.id.rl_time:
                showPicker("购房周期", timeList, tv_time);
                break;
            case R.id.buyhouse_lookguanjia:
                // Checks run in screen order and stop at the first missing choice, so each tap
                // shows at most one message.
                if (TextUtils.isEmpty(type)) {
                    Tst.showShort(getMyActivity(), "请选择类型…");
                    return;
                }
                if (!isPicked(tv_quyu, "请选择区域…") || !isPicked(tv_price, "请选择预算…")
                        || !isPicked(tv_jushi, "请选择户型…") || !isPicked(tv_mianji, "请选择面积…")
                        || !isPicked(tv_time, "请选择购房周期…")) {
                    return;
                }
                // At least one personal need must be ticked in the grid.
                if (xuqiuSelect.size() < 1) {
                    Tst.showShort(getMyActivity(), "请选择个性需求…");
                    return;
                }
                requestBuy.setType(type);
                requestBuy.setArea((String) tv_quyu.getTag());
                requestBuy.setBugget((String) tv_price.getTag());
                requestBuy.setSpaced((String) tv_jushi.getTag());
                requestBuy.setAcreage((String) tv_mianji.getTag());
                requestBuy.setPeriod((String) tv_time.getTag());
                // Selections are joined with commas, so ids 3 and 7 become "3,7".
                requestBuy.setRequires(TextUtils.join(",", xuqiuSelect));
                requestBuy2.setType(type);
                requestBuy2.setArea(tv_quyu.getText().toString());
                requestBuy2.setBugget(tv_price.getText().toString());
                requestBuy2.setSpaced(tv_jushi.getText().toString());
                requestBuy2.setAcreage(tv_mianji.getText().toString());
                requestBuy2.setPeriod(tv_time.getText().toString());
                requestBuy2.setRequires(TextUtils.join(",", xuqiuSelect2));

                // style 1 is passed along unchanged for RadarActivity to read.
                Intent intent = new Intent(this, RadarActivity.class);
                intent.putExtra("style", 1);
                intent.putExtra("requestBuy", requestBuy);
                intent.putExtra("requestBuy2", requestBuy2);
                startActivity(intent);
                break;
        }
    }

    private boolean isPicked(TextView textview, String msg) {
        // A choice counts only once showPicker has set the tag; text alone does not count.
        if (textview.getTag() == null) {
            Tst.showShort(getMyActivity(), msg);
            return false;
        }
        return true;
    }

    private void selectType(TextView textview, TextView other) {
        textview.setSelected(true);
        textview.setTextColor(getResources().getColor(R.color.buyhouse_button_lan));
        other.setSelected(false);
        other.setTextColor(getResources().getColor(R.color.buyhouse_home_ziti_fang));
        // type takes the button's visible text, not an id.
        type = textview.getText().toString();
    }

    // 底部滚轮选择，选中项的名称显示在textview上，id存入其tag
    private void showPicker(String title, final ArrayList<YiXiangHuXing> list, final TextView textview) {
        // An empty list means the options have not loaded, so the tap is ignored without a
        // message.
        if (list.size() < 1) {
            return;
        }
        // Names are built in list order, so the index the picker returns maps straight back into
        // list.
        ArrayList<String> names = new ArrayList<>();
        for (YiXiangHuXing bean : list) {
            names.add(bean.getName());
        }
        SelectorPickerView<String> picker = new SelectorPickerView<>(getMyActivity(), 1);
        picker.setTitle(title);
        picker.setPicker(names);
        picker.setOnSelectorListenerr(new SelectorPickerView.OnSelectorListener() {
            @Override
            public void onSelect(int... options) {
                // options[0] is the chosen row's index; picking the second name gives list.get(1).
                YiXiangHuXing bean = list.get(options[0]);
                textview.setText(bean.getName());
                textview.setTag(bean.getId());
            }
        });
        picker.show();
    }

    private void getParam() {
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(getMyActivity(), true) {
            @Override
            protected void handleDone(Object returnVal) {
                final String result = (String) returnVal;
                // The result may arrive off the UI thread, so filling the lists and setting the
                // adapter are moved onto it.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsd = new JSONObject(result);
                            // When success is false nothing is shown and every list stays empty,
                            // so the pickers stay inert.
                            if (jsd.getBoolean("success")) {
                                JSONObject datas = jsd.getJSONObject("datas");
                                // Each key fills one list in turn; a missing key throws, leaving
                                // the later lists empty and the grid without an adapter. addAll
                                // appends, so a second fetch would duplicate entries.
                                quyuList.addAll(MyUtils.listData(YiXiangHuXing.class, datas.getJSONArray("districts").toString()));
                                priceList.addAll(MyUtils.listData(YiXiangHuXing.class, datas.getJSONArray("budgets").toString()));
                                huxingList.addAll(MyUtils.listData(YiXiangHuXing.class, datas.getJSONArray("spaceds").toString()));
                                mianjiList.addAll(MyUtils.listData(YiXiangHuXing.class, datas.getJSONArray("acreages").toString()));
                                timeList.addAll(MyUtils.listData(YiXiangHuXing.class, datas.getJSONArray("periods").toString()));
                                xuqiuList.addAll(MyUtils.listData(GeXingXuQiu.class, datas.getJSONArray("requires2").toString()));
                                // The grid gets its adapter only after all six lists have loaded.
                                my_grid.setAdapter(new XuQiuGridAdapter(getMyActivity(), xuqiuList, xuqiuSelect, xuqiuSelect2));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable cause) {
                // Network failures are only logged; the user sees no message.
                cause.printStackTrace();
            }
        };
        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams("https://api.house.example/SalesServers1_5/buyhouse/getPropertys.do");
                // Only cityId is sent with this fetch.
                params.addBodyParameter("cityId", currentUser.getCityId());
                try {
                    return x.http().postSync(params, String.class);
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }
}
