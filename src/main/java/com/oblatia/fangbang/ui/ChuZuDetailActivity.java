/*
 * Shows one NeedBean record whose id arrives as the "needid" intent extra. onCreate fetches it on
 * a background executor. On the UI thread it then fills five labels from the bean's type, plot
 * name, space name, price and areas, splits the comma-separated requires string into grid cells,
 * and uses state and status to decide whether to offer the detail_chengjiao button. Tapping that
 * button posts doFinish for the record. On success the button is greyed out, and when the reply's
 * isJudge is 0, PingJiaGuanJiaActivity is opened with the reply's refereeId. Network failures show
 * a toast; malformed replies are only printed.
 */
package com.oblatia.fangbang.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.GeXingXuQiu;
import com.oblatia.fangbang.bean.NeedBean;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;
import com.oblatia.fangbang.widget.MyGridView;

import java.util.ArrayList;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ChuZuDetailActivity extends DCFragBaseActivity {

    @Bind(R.id.tv_leixing)
    TextView tv_leixing;
    @Bind(R.id.tv_quyu)
    TextView tv_quyu;
    @Bind(R.id.tv_huxing)
    TextView tv_huxing;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_mianji)
    TextView tv_mianji;
    @Bind(R.id.my_grid)
    MyGridView my_grid;
    @Bind(R.id.detail_chengjiao)
    Button detail_chengjiao;

    /**
     * If this is empty or missing, no fetch is started and every label stays as the layout
     * declared it.
     */
    String needid;
    /**
     * Appended to once by the fetch that onCreate starts, so it holds one entry per
     * comma-separated requirement.
     */
    ArrayList<GeXingXuQiu> xuqiuList = new ArrayList<>();
    Gson gson = new Gson();
    String gunajiaId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.chuzu_detail);
        ButterKnife.bind(this);
        // getStringExtra returns null for an absent extra, and TextUtils.isEmpty treats null the
        // same as an empty string.
        needid = getIntent().getStringExtra("needid");
        gunajiaId = getIntent().getStringExtra("gunajiaId");
        if (!TextUtils.isEmpty(needid)) {
            // The fetch goes to the executor because postSync blocks. Each view update below is
            // posted back with runOnUiThread.
            getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    RequestParams params = MyUtils.buildParams("https://api.example/SalesServers1_5/witkeyManage/getNeedById.do");
                    params.addBodyParameter("needId",needid);
                    // The same value 3 appears again as doFinish's type parameter and as the int
                    // type extra passed on.
                    params.addBodyParameter("category","3");
                    try {
                        final String result = x.http().postSync(params, String.class);
                        System.out.println("getDetailBy_NeedId--:"+result);
                        getMyActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // Expects success and datas keys. datas is fetched as text and
                                    // parsed again by Gson into a NeedBean. A false success leaves
                                    // the screen blank with no message; any parse error falls to
                                    // the outer catch and is only printed.
                                    JSONObject jsd = new JSONObject(result);
                                    if (jsd.getBoolean("success")) {
                                        String content = jsd.getString("datas");
                                        // final so the click listener below can capture the bean
                                        // and send its id.
                                        final NeedBean needBean = gson.fromJson(content, NeedBean.class);
                                        tv_leixing.setText(needBean.getType());
                                        tv_quyu.setText(needBean.getPlotName());
                                        tv_huxing.setText(needBean.getSpaceName());
                                        tv_price.setText(needBean.getPrice());
                                        tv_mianji.setText(needBean.getAreas());
                                        try {
                                            // For example, "a,b,c" gives three cells a, b and c,
                                            // and an empty string gives one empty cell. A null
                                            // requires value throws here; the inner catch lets the
                                            // state handling below still run.
                                            String[] split = needBean.getRequires().split(",");
                                            for (int i = 0; i < split.length; i++) {
                                                GeXingXuQiu gg = new GeXingXuQiu();
                                                gg.setName(split[i]);
                                                xuqiuList.add(gg);
                                            }
                                            GridAdatper gridAdatper = new GridAdatper(xuqiuList, getMyActivity());
                                            // Set after the loop, so the grid sees the full list
                                            // when it first lays out.
                                            my_grid.setAdapter(gridAdatper);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        // State 0 hides the button. State 1 with any status but 3
                                        // shows it, colours it buyhouse_button_lan and arms the
                                        // click handler. State 1 with status 3, and any other
                                        // state, leave the button as the layout declared it. For
                                        // example, state 1 with status 2 gives a visible, armed
                                        // button.
                                        int state = needBean.getState();
                                        System.out.println("state--:"+state);
                                        int status = needBean.getStatus();
                                        System.out.println("status--:"+status);
                                        if (state == 0){
                                            detail_chengjiao.setBackgroundColor(getResources().getColor(R.color.gray));
                                            detail_chengjiao.setVisibility(View.GONE) ;
                                        }else {
                                            if (state == 1){
                                                if (status == 3){

                                                }else {
                                                    detail_chengjiao.setVisibility(View.VISIBLE);
                                                    detail_chengjiao.setBackgroundColor(getResources().getColor(R.color.buyhouse_button_lan));
                                                    detail_chengjiao.setOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // Disabled at once so a second tap cannot queue
                                                            // another doFinish while the first is in flight.
                                                            detail_chengjiao.setEnabled(false);
                                                            getExecutorService().execute(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    RequestParams params = MyUtils.buildParams("https://api.example/SalesServers1_5/witkeyManage/doFinish.do");
                                                                    // The id comes from the bean Gson parsed, not from
                                                                    // needid, and type "3" matches the fetch's category.
                                                                    params.addBodyParameter("id", String.valueOf(needBean.getId()));
                                                                    params.addBodyParameter("type","3");
                                                                    try {
                                                                        final String result = x.http().postSync(params, String.class);
                                                                        System.out.println("is result--:"+result);
                                                                        getMyActivity().runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                // The answer re-arms the button; a success disables it for good.
                                                                                detail_chengjiao.setEnabled(true);
                                                                                try {
                                                                                    JSONObject jsd = new JSONObject(result);
                                                                                    if (jsd.getBoolean("success")){
                                                                                        detail_chengjiao.setBackgroundColor(getResources().getColor(R.color.gray));
                                                                                        detail_chengjiao.setEnabled(false) ;
                                                                                        // optInt returns -1 when isJudge is absent, so only
                                                                                        // an explicit 0 opens PingJiaGuanJiaActivity; -1 or
                                                                                        // any other value just logs.
                                                                                        int isJudge = jsd.optInt("isJudge", -1);
                                                                                        if (isJudge == 0){
                                                                                            Intent intent = new Intent();
                                                                                            // getString throws if refereeId is missing. The
                                                                                            // catch below then swallows it, after the button is
                                                                                            // already greyed and disabled.
                                                                                            intent.putExtra("gunajiaId",jsd.getString("refereeId"));
                                                                                            intent.putExtra("needId",needid);
                                                                                            // Sent as an int extra, while gunajiaId and needId
                                                                                            // are strings, so the receiving activity must use
                                                                                            // matching getters.
                                                                                            intent.putExtra("type",3);
                                                                                            intent.setClass(getMyActivity(), PingJiaGuanJiaActivity.class);
                                                                                            getMyActivity().startActivity(intent);
                                                                                        }else {
                                                                                            System.out.println("pingjia guo");
                                                                                        }



                                                                                    }
                                                                                } catch (Exception e) {
                                                                                    e.printStackTrace();
                                                                                }
                                                                            }
                                                                        });
                                                                    } catch (Throwable e) {
                                                                        // Reached when postSync throws; the button is
                                                                        // re-armed so the user can try again.
                                                                        getMyActivity().runOnUiThread(new Runnable() {
                                                                            @Override
                                                                            public void run() {
                                                                                detail_chengjiao.setEnabled(true);
                                                                                Tst.showShort(getMyActivity(), "网络错误");
                                                                            }
                                                                        });
                                                                    }
                                                                }
                                                            });
                                                        }
                                                    });
                                                }
                                            }
                                        }

                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Throwable e) {
                        // A failed fetch shows only a toast; labels, grid and button stay as the
                        // layout declared them.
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
    }

    /**
     * Only the back view is bound here; detail_chengjiao uses the listener set in onCreate.
     */
    @OnClick({R.id.activity_back})
    void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.activity_back:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Grid adapter over the requirement list; getItemId simply returns the position.
     */
    private class GridAdatper extends BaseAdapter {
        private ArrayList<GeXingXuQiu> mList;
        private Context context;

        public GridAdatper(ArrayList<GeXingXuQiu> mList, Context context) {
            this.mList = mList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public GeXingXuQiu getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            ViewHolder holder = null;
            // A fresh row inflates getxingxuqiu_item and caches its tv_show in the view's tag. A
            // recycled convertView reuses the cached holder, so only the text is reset for each
            // position.
            if (convertView == null) {
                view = LayoutInflater.from(context).inflate(R.layout.getxingxuqiu_item, parent, false);
                holder = new ViewHolder();
                holder.tv_show = (TextView) view.findViewById(R.id.tv_show);

                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            final GeXingXuQiu geXingXuQiu = mList.get(position);
            holder.tv_show.setText(geXingXuQiu.getName());
            return view;
        }

        /**
         * Holds the single label of each row, so recycled rows skip findViewById.
         */
        class ViewHolder {
            public TextView tv_show;
        }
    }
}
