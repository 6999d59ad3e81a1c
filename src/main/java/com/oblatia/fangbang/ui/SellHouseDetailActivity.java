/*
 * Loads one sell-side need, keyed by the "needid" intent extra, on a background executor, then
 * fills the screen on the UI thread: four text fields, a grid of requirement names split from one
 * comma-separated string, and the deal button. The button's visibility depends on the need's state
 * and status. When it is armed, a tap disables it and posts a finish request. The reply re-enables
 * it, a success greys and disables it, and an isJudge of 0 opens the rating screen with the need
 * id, the "gjname" extra and the returned referee id. Network failures in either request show a
 * short toast, while parse failures are only printed.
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

/**
 * 求卖：房源表
 */
public class SellHouseDetailActivity extends DCFragBaseActivity {

    /**
     * These fields are assigned by the binder, which sets them directly, so they must stay
     * non-private and are only usable after ButterKnife.bind in onCreate.
     */
    @Bind(R.id.detail_chengjiao)
    Button detail_chengjiao;
    @Bind(R.id.my_grid)
    MyGridView my_grid;
    @Bind(R.id.tv_quyu)
    TextView tv_quyu;
    @Bind(R.id.tv_jushi)
    TextView tv_jushi;
    @Bind(R.id.tv_mianji)
    TextView tv_mianji;
    @Bind(R.id.tv_price)
    TextView tv_price;
    /**
     * Entries are only ever added, never cleared; with one load per onCreate it ends up with one
     * entry per comma-separated requirement.
     */
    ArrayList<GeXingXuQiu> xuqiuList = new ArrayList<>();
    Gson gson = new Gson();
    String needid;//需求id
    /**
     * Read once in onCreate and passed on unchanged to the rating screen under the same key.
     */
    String gjname;
    String gunajiaId;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.sellhouse_detail);
        // Binding must follow setContentView, because the finder looks each id up in the content
        // view just set.
        ButterKnife.bind(this);

        // Any of these extras may be null. TextUtils.isEmpty treats null and "" alike, so without
        // a need id no request is made and the views keep their layout defaults.
        needid=getIntent().getStringExtra("needid");
        gjname=getIntent().getStringExtra("gjname");
        gunajiaId=getIntent().getStringExtra("gunajiaId");
        if(!TextUtils.isEmpty(needid)){
            // postSync blocks until the reply arrives, so the request runs on the executor rather
            // than the UI thread.
            getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    RequestParams params = MyUtils.buildParams("https://app.sample-server.example/SalesServers1_5/witkeyManage/getNeedById.do");
                    params.addBodyParameter("needId",needid);
                    params.addBodyParameter("category", "2");
                    try {
                        // A failed request throws here and is handled by the Throwable catch
                        // below, which only shows a toast.
                        final String result = x.http().postSync(params, String.class);
                        System.out.println("getDetailBy_NeedId--:"+result);
                        // Views may only be touched on the UI thread, so parsing and filling
                        // happen in this posted Runnable.
                        getMyActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsd=new JSONObject(result);
                                    // getBoolean throws if "success" is missing or not a boolean;
                                    // that lands in the outer catch and is only printed. A false
                                    // value leaves the screen unfilled.
                                    if(jsd.getBoolean("success")){
                                        String content=jsd.getString("datas");
                                        // The "datas" value is read as text and parsed by Gson
                                        // into the bean that supplies every field below, including
                                        // the id used by the finish request.
                                        final NeedBean needBean = gson.fromJson(content, NeedBean.class);
                                        //填充UI
                                        tv_quyu.setText(needBean.getPlotName());
                                        tv_jushi.setText(needBean.getSpaceName());
                                        tv_mianji.setText(needBean.getAreas());
                                        tv_price.setText(needBean.getPrice());
                                        // This inner catch keeps a failure in the requirements
                                        // split from skipping the button logic that follows.
                                        try {
                                            // Example: "a,b,c" yields three grid cells. An empty
                                            // string yields one cell with an empty name, because
                                            // splitting "" returns a single empty element.
                                            String[] split = needBean.getRequires().split(",");
                                            for(int i=0;i<split.length;i++){
                                                GeXingXuQiu gg=new GeXingXuQiu();
                                                gg.setName(split[i]);
                                                xuqiuList.add(gg);
                                            }
                                            // The adapter keeps the same list object, so its count
                                            // is the list's current size.
                                            GridAdatper gridAdatper = new GridAdatper(xuqiuList, getMyActivity());
                                            my_grid.setAdapter(gridAdatper);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        //此状态来控制成交按钮的状态
                                        int state = needBean.getState();
                                        System.out.println("state--:"+state);
                                        int status = needBean.getStatus();
                                        System.out.println("status--:"+status);
                                        // Only two cases are handled. State 0 hides the button,
                                        // and state 1 with any status other than 3 shows and arms
                                        // it. Every other pair, such as state 1 with status 3,
                                        // leaves the button as the layout defines it, with no
                                        // listener set here.
                                        if(state==0){
                                            //置灰并隐藏成交按钮
                                            detail_chengjiao.setBackgroundColor(getResources().getColor(R.color.gray));
                                            detail_chengjiao.setVisibility(View.GONE);
                                        }else if(state==1&&status!=3){
                                            //显示并且可以点击
                                            detail_chengjiao.setVisibility(View.VISIBLE);
                                            // Any earlier listener on the button is replaced by
                                            // the one set next.
                                            detail_chengjiao.setBackgroundColor(getResources().getColor(R.color.buyhouse_button_lan));
                                            detail_chengjiao.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Disabling before the request starts stops a second
                                                    // tap from posting another finish request while the
                                                    // first is pending.
                                                    detail_chengjiao.setEnabled(false);
                                                    //调接口,改变状态
                                                    getExecutorService().execute(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            RequestParams params = MyUtils.buildParams("https://app.sample-server.example/SalesServers1_5/witkeyManage/doFinish.do");
                                                            // The id comes from the loaded bean, captured from
                                                            // the enclosing Runnable, not from the needid extra.
                                                            params.addBodyParameter("id",String.valueOf(needBean.getId()));
                                                            params.addBodyParameter("type","2");
                                                            try {
                                                                final String result = x.http().postSync(params, String.class);
                                                                System.out.println("is result--:" + result);
                                                                // As with the load, the reply is handled on the UI
                                                                // thread because it changes the button.
                                                                getMyActivity().runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        // The answer re-arms the button; a success disables it for good.
                                                                        detail_chengjiao.setEnabled(true);
                                                                        try {
                                                                            JSONObject jsd=new JSONObject(result);
                                                                            boolean success = jsd.getBoolean("success");
                                                                            // On a false success the button stays enabled from
                                                                            // the line above, so the user can tap again.
                                                                            if(success){
                                                                                //成交成功，修改按钮状态
                                                                                detail_chengjiao.setBackgroundColor(getResources().getColor(R.color.gray));
                                                                                detail_chengjiao.setEnabled(false);
                                                                                //0弹出评价的框
                                                                                int isJudge = jsd.optInt("isJudge", -1);
                                                                                if(isJudge==0){
                                                                                    Intent intent=new Intent();
                                                                                    // getString throws if "refereeId" is absent. The
                                                                                    // catch below then only prints it, leaving the
                                                                                    // button already greyed and disabled with no rating
                                                                                    // screen.
                                                                                    intent.putExtra("gunajiaId",jsd.getString("refereeId"));
                                                                                    intent.putExtra("needId", needid);
                                                                                    intent.putExtra("gjname", gjname);
                                                                                    intent.putExtra("type",2);
                                                                                    intent.setClass(getMyActivity(),PingJiaGuanJiaActivity.class);
                                                                                    getMyActivity().startActivity(intent);
                                                                                }else{
                                                                                    System.out.println("pngjia guo");
                                                                                }
                                                                            }
                                                                        } catch (Exception e) {
                                                                            e.printStackTrace();
                                                                        }
                                                                    }
                                                                });
                                                            } catch (Throwable e) {
                                                                System.out.println("do finish throwable");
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
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    } catch (Throwable e) {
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
     * Reached through the binder's debounced listener on the back view; the switch handles only
     * that id and finishes the activity.
     */
    @OnClick({R.id.activity_back})
    void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.activity_back:
                finish();
                break;
        }
    }

    /**
     * Feeds the grid one cell per requirement name, reusing recycled cells through a holder stored
     * in each view's tag.
     */
    private class GridAdatper extends BaseAdapter {

        private Context context;
        private ArrayList<GeXingXuQiu> mList = null;

        public GridAdatper(ArrayList<GeXingXuQiu> mList, Context context) {
            this.mList = mList;
            this.context=context;
        }

        @Override
        public int getCount() {
            // Reflects the shared list live, so items added after the adapter is set count once
            // the grid is told to refresh.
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

        /**
         * New cells are inflated with attachToRoot false so the grid itself adds them. Recycled
         * cells reuse the holder from their tag, skipping findViewById.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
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
