/*
 * Loads one record, chosen by the "needid" extra, and shows six of its values, a grid of
 * requirement tags and, for some states, a button that posts a finish request. onCreate runs the
 * lookup on a background executor and hands the reply to the UI thread, where Gson turns it into a
 * NeedBean whose values go into the bound views. The button's click runs a second background post
 * and, on success, greys the button out and may open PingJiaGuanJiaActivity. GridAdatper shows
 * xuqiuList, which is filled from the comma-separated requirements.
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

public class WeiTuoDetailActivity extends DCFragBaseActivity {


    @Bind(R.id.detail_chengjiao)
    Button detail_chengjiao;
    @Bind(R.id.tv_leixing)
    TextView tv_leixing;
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
     * Id of the record to show, read from the "needid" extra; when it is null or empty nothing is
     * requested and the views keep their layout text.
     */
    String needid;
    String gunajiaId;
    Gson gson = new Gson();
    /**
     * Backing list for the grid; GridAdatper holds this same reference, and it is filled once,
     * when the first reply is handled.
     */
    ArrayList<GeXingXuQiu> xuqiuList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.weituo_detail);
        // Must run before any bound field is used, because the binder looks the views up in the
        // layout set just above.
        ButterKnife.bind(this);
        needid = getIntent().getStringExtra("needid");
        gunajiaId = getIntent().getStringExtra("gunajiaId");
        if (!TextUtils.isEmpty(needid)) {
            // do http
            getExecutorService().execute(new Runnable() {
                @Override
                public void run() {

                    RequestParams params = MyUtils.buildParams("https://app.server.example/SalesServers1_5/witkeyManage/getNeedById.do");
                    params.addBodyParameter("needId", needid);
                    params.addBodyParameter("category", "1");
                    try {
                        final String result = x.http().postSync(params, String.class);
                        System.out.println("getDetailBy_NeedId--:" + result);
                        getMyActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {
                                    // A parse error or missing key jumps to the outer catch, which
                                    // only prints the trace: views set before the failure keep
                                    // their values and the rest stay as the layout has them.
                                    final JSONObject jsd = new JSONObject(result);
                                    if (jsd.getBoolean("success")) {
                                        // getString also returns the JSON text when "datas" holds
                                        // an object, and Gson maps that text onto NeedBean.
                                        String content = jsd.getString("datas");
                                        final NeedBean needBean = gson.fromJson(content, NeedBean.class);
                                        tv_leixing.setText(needBean.getType());

                                        tv_quyu.setText(needBean.getAreaName());
                                        tv_price.setText(needBean.getBudgetName());
                                        tv_jushi.setText(needBean.getSpaceName());
                                        tv_mianji.setText(needBean.getAcreageName());
                                        tv_time.setText(needBean.getPeriodName());
                                        try{
                                            // Example: "a,b,c" gives three grid cells. An empty
                                            // string gives one blank cell, because split returns
                                            // one empty element. A null value throws and is caught
                                            // below, which leaves the grid empty while the button
                                            // logic still runs.
                                            String[] split = needBean.getRequires().split(",");
                                            for(int i=0;i<split.length;i++){
                                                GeXingXuQiu gg = new GeXingXuQiu();
                                                gg.setName(split[i]);
                                                xuqiuList.add(gg);
                                            }
                                            // The adapter is created after the list is filled, so
                                            // it needs no change notification.
                                            GridAdatper gridAdatper = new GridAdatper(xuqiuList,getMyActivity());
                                            my_grid.setAdapter(gridAdatper);
                                        }catch (Exception e){
                                            e.printStackTrace();
                                        }
                                        int state = needBean.getState();
                                        int status = needBean.getStatus();
                                        // Button by state: 0 hides it; 1 with any status other
                                        // than 3 shows it in blue and arms it; every other
                                        // combination leaves the button as the layout set it.
                                        if (state == 0) {
                                            detail_chengjiao.setVisibility(View.GONE);
                                            detail_chengjiao.setBackgroundColor(getResources().getColor(R.color.gray));
                                        } else if (state == 1) {
                                            if (status != 3) {
                                                detail_chengjiao.setVisibility(View.VISIBLE);
                                                System.out.println("setBackgroundColorsetBackgroundColor");

                                                detail_chengjiao.setBackgroundColor(getResources().getColor(R.color.buyhouse_button_lan));
                                                detail_chengjiao.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View v) {
                                                        // Disabled at once so that repeated taps cannot post
                                                        // more finish requests while one is in flight.
                                                        detail_chengjiao.setEnabled(false);
                                                        getExecutorService().execute(new Runnable() {
                                                            @Override
                                                            public void run() {

                                                                RequestParams params = MyUtils.buildParams("https://app.server.example/SalesServers1_5/witkeyManage/doFinish.do");
                                                                // Sends the record's own id from the bean, not the
                                                                // needid extra.
                                                                params.addBodyParameter("id", String.valueOf(needBean.getId()));
                                                                params.addBodyParameter("type", "1");

                                                                try {
                                                                    final String result = x.http().postSync(params, String.class);
                                                                    System.out.println("is result--:" + result);
                                                                    getMyActivity().runOnUiThread(new Runnable() {
                                                                        @Override
                                                                        public void run() {
                                                                            // The answer re-arms the button; a success disables it for good.
                                                                            detail_chengjiao.setEnabled(true);
                                                                            try {
                                                                                JSONObject jsd = new JSONObject(result);
                                                                                // A reply with success false only re-arms the button
                                                                                // and shows no message.
                                                                                if(jsd.getBoolean("success")){

                                                                                    detail_chengjiao.setBackgroundColor(getResources().getColor(R.color.gray));
                                                                                    detail_chengjiao.setEnabled(false);
                                                                                    // 成功后
                                                                                    int isJudge = jsd.optInt("isJudge",-1) ;
                                                                                    System.out.println("isJudge--:"+isJudge);
                                                                                    if(isJudge==0){
                                                                                        // 没有评价过进入评价页面
                                                                                        Intent intent = new Intent();
                                                                                        // getString throws if refereeId is missing; the
                                                                                        // catch below then only prints the trace, after the
                                                                                        // button has already been greyed out.
                                                                                        intent.putExtra("gunajiaId", jsd.getString("refereeId"));
                                                                                        intent.putExtra("needId", needid);
                                                                                        intent.putExtra("type", 1);
                                                                                        intent.setClass(getMyActivity(), PingJiaGuanJiaActivity.class);
                                                                                        getMyActivity().startActivity(intent);

                                                                                    }else if(isJudge==1){
                                                                                        // 有评价过页面 什么都不做
                                                                                        System.out.println("评价过页面");
                                                                                    }
                                                                                }
                                                                            } catch (Exception e) {
                                                                                e.printStackTrace();
                                                                            }
                                                                        }
                                                                    });
                                                                } catch (Throwable throwable) {
                                                                    // A network failure re-arms the button so the tap
                                                                    // can be retried, and shows the error toast.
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
                                } catch (Exception e) {
                                    e.printStackTrace();

                                }


                            }
                        });
                    } catch (Throwable throwable) {
                        // A network failure on the initial load leaves the fields blank, and
                        // the user is told.
                        System.out.println("throwable maifang weituo");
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


    @OnClick({R.id.activity_back})
    void buttonClick(View view) {
        // Only the back control is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.activity_back:
                finish();
                break;
        }

    }

    /**
     * Grid of requirement names, one TextView per GeXingXuQiu. It reads the list it was given on
     * every call, so it shows xuqiuList as it stands.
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
            // The cell id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Holder pattern: each cell is inflated and its TextView looked up once, and recycled
            // convertViews carry the holder in their tag.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.getxingxuqiu_item, parent, false);
                holder = new ViewHolder();
                holder.tv_show = (TextView) convertView.findViewById(R.id.tv_show);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            GeXingXuQiu geXingXuQiu = mList.get(position);
            holder.tv_show.setText(geXingXuQiu.getName());
            return convertView;
        }


        class ViewHolder {
            public TextView tv_show;

        }
    }
}
