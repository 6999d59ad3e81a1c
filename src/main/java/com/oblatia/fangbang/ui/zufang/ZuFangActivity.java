/*
 * Collects a rental request and hands it to RadarActivity. getParam loads the huxing options and
 * the requirement options for the user's city. The huxing options feed the bottom picker, and the
 * requirement options fill my_grid through XuQiuGridAdapter, which also receives the two selection
 * lists. The user picks a type from two toggle views, a xiaoqu from SelectXiaoQuActivity's result
 * and a huxing from the picker, then enters price and area. On submit, buttonClick checks each
 * input in order, fills requestZuFang with ids and requestZuFang2 with the shown names, and starts
 * RadarActivity with both.
 */
package com.oblatia.fangbang.ui.zufang;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.adapter.XuQiuGridAdapter;
import com.oblatia.fangbang.bean.GeXingXuQiu;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.bean.YiXiangHuXing;
import com.oblatia.fangbang.constant.Constant;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.request.ZuFangQuest;
import com.oblatia.fangbang.request.ZuFangQuest2;
import com.oblatia.fangbang.taskframework.DCTaskMonitorCallBack;
import com.oblatia.fangbang.ui.SelectXiaoQuActivity;
import com.oblatia.fangbang.ui.buyhouse.RadarActivity;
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

public class ZuFangActivity extends DCFragBaseActivity {

    @Bind(R.id.tv_type1)
    TextView tv_type1;
    @Bind(R.id.tv_type2)
    TextView tv_type2;
    @Bind(R.id.tv_xiaoqu_content)
    TextView tv_xiaoqu_content;
    @Bind(R.id.tv_huxing)
    TextView tv_huxing;
    @Bind(R.id.et_price)
    EditText et_price;
    @Bind(R.id.et_mianji)
    EditText et_mianji;
    @Bind(R.id.my_grid)
    MyGridView my_grid;

    /**
     * Read once in onCreate; its city and token go into requestZuFang there, and getParam sends
     * its city id.
     */
    User currentUser;
    /**
     * Both request objects live as long as the activity, and each submit overwrites their fields
     * on the same instances before sending them as extras.
     */
    ZuFangQuest requestZuFang;
    ZuFangQuest2 requestZuFang2;
    /**
     * Null until a type toggle is tapped, then it holds the tapped view's text; submit refuses an
     * empty value.
     */
    String type;
    /**
     * Starts at 0, which submit rejects with its > 0 check; onActivityResult defaults a missing
     * _id to -1, which is rejected as well.
     */
    int xiaoquID = 0;

    /**
     * These same list objects go to XuQiuGridAdapter in getParam, and submit joins them with
     * commas, so they must not be reassigned; requestZuFang uses xuqiuSelect and requestZuFang2
     * uses xuqiuSelect2.
     */
    ArrayList<String> xuqiuSelect = new ArrayList<>();
    ArrayList<String> xuqiuSelect2 = new ArrayList<>();

    /**
     * Empty until getParam's response arrives, and showPicker does nothing while it is empty.
     */
    ArrayList<YiXiangHuXing> huxingList = new ArrayList<>();
    ArrayList<GeXingXuQiu> xuqiuList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.zufang_main);
        ButterKnife.bind(this);
        currentUser = MyUtils.getCurrentUser(this);
        requestZuFang = new ZuFangQuest();
        requestZuFang2 = new ZuFangQuest2();
        requestZuFang.setCity(currentUser.getCityId());
        requestZuFang.setToken(currentUser.getToken());
        getParam();
    }

    @OnClick({R.id.activity_back, R.id.buyhouse_lookguanjia, R.id.tv_type1, R.id.tv_type2, R.id.rl_sele_xiaoqu,
            R.id.rl_select_jushi})
    void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.activity_back:
                finish();
                break;
            case R.id.tv_type1:
                // The two type views act as a radio pair: the tapped one is selected and the other
                // is cleared.
                selectType(tv_type1, tv_type2);
                break;
            case R.id.tv_type2:
                selectType(tv_type2, tv_type1);
                break;
            case R.id.rl_sele_xiaoqu:
                // onActivityResult checks only the result code, so request code 100 is never
                // compared there.
                startActivityForResult(new Intent(this, SelectXiaoQuActivity.class), 100);
                break;
            case R.id.rl_select_jushi:
                MyUtils.closeInputMethod(getMyActivity());
                showPicker(huxingList);
                break;
            case R.id.buyhouse_lookguanjia:
                // Checks run in this order: type, xiaoqu, huxing, price, area, requirements. The
                // first failure shows a toast and returns without building a request.
                if (TextUtils.isEmpty(type)) {
                    Tst.showShort(getMyActivity(), "请选择租房方式…");
                    return;
                }
                if (xiaoquID <= 0) {
                    Tst.showShort(getMyActivity(), "请选择小区…");
                    return;
                }
                // The tag is set only by the picker's onSelect, so this tests that a huxing was
                // picked, not what the text shows.
                if (tv_huxing.getTag() == null) {
                    Tst.showShort(getMyActivity(), "请选择户型…");
                    return;
                }
                String price = MyUtils.getEditTextContent(et_price);
                String mianji = MyUtils.getEditTextContent(et_mianji);
                if (TextUtils.isEmpty(price)) {
                    Tst.showShort(getMyActivity(), "请填写租金");
                    return;
                }
                if (TextUtils.isEmpty(mianji)) {
                    Tst.showShort(getMyActivity(), "请填写房屋面积");
                    return;
                }
                if (xuqiuSelect.size() < 1) {
                    Tst.showShort(getMyActivity(), "请选择个性需求…");
                    return;
                }
                // requestZuFang gets the ids: xiaoquID, and the huxing id taken from the tag.
                requestZuFang.setType(type);
                requestZuFang.setArea(xiaoquID);
                requestZuFang.setSpaced((String) tv_huxing.getTag());
                requestZuFang.setPrice(price);
                requestZuFang.setAreas(mianji);
                requestZuFang.setRequires(TextUtils.join(",", xuqiuSelect));
                // requestZuFang2 gets the shown xiaoqu and huxing names instead of ids; type,
                // price and area are the same in both objects.
                requestZuFang2.setType(type);
                requestZuFang2.setXq(tv_xiaoqu_content.getText().toString());
                requestZuFang2.setSpaced(tv_huxing.getText().toString());
                requestZuFang2.setPrice(price);
                requestZuFang2.setAreas(mianji);
                requestZuFang2.setRequires(TextUtils.join(",", xuqiuSelect2));

                Intent intent = new Intent(this, RadarActivity.class);
                intent.putExtra("style", 3);
                // Passing these objects as extras compiles only if their classes are Serializable
                // or Parcelable.
                intent.putExtra("zufangquest", requestZuFang);
                intent.putExtra("zufangquest2", requestZuFang2);
                startActivity(intent);
                break;
        }
    }

    /**
     * Example: tapping tv_type2 after tv_type1 colors tv_type2 with buyhouse_button_lan, resets
     * tv_type1 to buyhouse_home_ziti_fang and sets type to tv_type2's text.
     */
    private void selectType(TextView textview, TextView other) {
        textview.setSelected(true);
        textview.setTextColor(getResources().getColor(R.color.buyhouse_button_lan));
        other.setSelected(false);
        other.setTextColor(getResources().getColor(R.color.buyhouse_home_ziti_fang));
        type = textview.getText().toString();
    }

    // 底部滚轮选择户型，名称显示在tv_huxing上，id存入其tag
    private void showPicker(final ArrayList<YiXiangHuXing> list) {
        if (list.size() < 1) {
            return;
        }
        ArrayList<String> names = new ArrayList<>();
        for (YiXiangHuXing bean : list) {
            names.add(bean.getName());
        }
        SelectorPickerView<String> picker = new SelectorPickerView<>(getMyActivity(), 1);
        picker.setTitle("户型");
        picker.setPicker(names);
        picker.setOnSelectorListenerr(new SelectorPickerView.OnSelectorListener() {
            @Override
            public void onSelect(int... options) {
                // names was built in list order, so the picked index maps back to the same bean.
                YiXiangHuXing bean = list.get(options[0]);
                tv_huxing.setText(bean.getName());
                // The id in the tag is what submit sends; the text is only displayed and copied
                // into requestZuFang2.
                tv_huxing.setTag(bean.getId());
            }
        });
        picker.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Constant.SELECT_XIAOQU_RESULT) {
            xiaoquID = data.getIntExtra("_id", -1);
            String name = data.getStringExtra("name");
            // An _id of -11 clears the label, but xiaoquID still holds -11, so submit's > 0 check
            // rejects it.
            if (xiaoquID == -11) {
                tv_xiaoqu_content.setText("");
            } else if (!TextUtils.isEmpty(name)) {
                tv_xiaoqu_content.setText(name);
            }
        }
    }

    /**
     * Loads the form's options for the user's city. When success is false nothing is shown, and
     * parse or request errors are only printed.
     */
    private void getParam() {
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(getMyActivity(), true) {
            @Override
            protected void handleDone(Object returnVal) {
                final String result = (String) returnVal;
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsd = new JSONObject(result);
                            if (jsd.getBoolean("success")) {
                                // Expects datas to hold two arrays: spaceds, which feeds
                                // huxingList, and requires2, which feeds xuqiuList.
                                JSONObject datas = jsd.getJSONObject("datas");
                                huxingList.addAll(MyUtils.listData(YiXiangHuXing.class, datas.getJSONArray("spaceds").toString()));
                                xuqiuList.addAll(MyUtils.listData(GeXingXuQiu.class, datas.getJSONArray("requires2").toString()));
                                // The grid adapter is created only here, after the options arrive;
                                // until then my_grid has no adapter.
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
                cause.printStackTrace();
            }
        };
        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams("https://api.house.example/SalesServers1_5/buyhouse/getPropertys.do");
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
