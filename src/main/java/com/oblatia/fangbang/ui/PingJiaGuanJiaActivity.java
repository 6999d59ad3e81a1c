/*
 * Lets the user rate the person given by the gunajiaId extra for the request given by needId. It
 * shows that person's head image and name, loads selectable tags into a grid, takes a one-to-five
 * star score and optional text, and posts the evaluation. onCreate reads the extras and fills
 * starts, then fires the two load requests. Each request runs its Callable through
 * DCTaskMonitorCallBack and moves result handling onto the UI thread. Star clicks and the grid
 * adapter write pingfen and xuqiuSelect, which buttonClick checks before submit posts them.
 */
package com.oblatia.fangbang.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.GeXingXuQiu;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.taskframework.DCTaskMonitorCallBack;
import com.oblatia.fangbang.utils.DateUtils;
import com.oblatia.fangbang.utils.ImageUtils;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;
import com.oblatia.fangbang.widget.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PingJiaGuanJiaActivity extends DCFragBaseActivity {

    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.im_ypj)
    ImageView imYpj;
    @Bind(R.id.tv_ismy)
    TextView tvIsmy;

    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.iv_start1)
    ImageView iv_start1;
    @Bind(R.id.iv_start2)
    ImageView iv_start2;
    @Bind(R.id.iv_start3)
    ImageView iv_start3;
    @Bind(R.id.iv_start4)
    ImageView iv_start4;
    @Bind(R.id.iv_start5)
    ImageView iv_start5;
    @Bind(R.id.et_content)
    EditText et_content;
    @Bind(R.id.my_grid)
    MyGridView my_grid;
    @Bind(R.id.bt_tijiao)
    Button bt_tijiao;
    /**
     * Both ids come from intent extras in onCreate and are posted unchanged; a missing extra
     * leaves them null.
     */
    String gunajiaId;
    String needId;

    /**
     * Holds iv_start1 to iv_start5 in that order, so index i is star i+1. setStartState's loops
     * assume exactly five entries.
     */
    private List<ImageView> starts = new ArrayList<ImageView>();
    private boolean isPingjia = false;
    /**
     * Recounted from the selected stars after every star click, so it stays between 0 and 5. A
     * value of 0 blocks submission.
     */
    int pingfen = 0;
    /**
     * Ids of the tags currently selected in the grid. A tap adds an id on select and removes it on
     * deselect; submission needs at least one.
     */
    ArrayList<String> xuqiuSelect = new ArrayList<>();
    ArrayList<GeXingXuQiu> xuqiuList = new ArrayList<>();
    User currentUser;
    String pingjiaContent;
    String xuqiuString;
    /**
     * Becomes -1 when the intent has no "type" extra, and is posted as its decimal string.
     */
    int type = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.pingjia_guanjia);
        // Must follow setContentView, because binding looks the ids up in the inflated layout.
        ButterKnife.bind(this);
        gunajiaId = getIntent().getStringExtra("gunajiaId");
        needId = getIntent().getStringExtra("needId");
        type = getIntent().getIntExtra("type",-1);
        currentUser = MyUtils.getCurrentUser(this);
        // starts must be filled here, before any star click can reach setStartState.
        starts.add(iv_start1);
        starts.add(iv_start2);
        starts.add(iv_start3);
        starts.add(iv_start4);
        starts.add(iv_start5);
        getGuanJiaInfor();
        getSelect();
    }

    /**
     * Fetches the tag list. A true success flag with a non-empty datas array appends the tags to
     * xuqiuList and sets a new adapter over that list. A false flag or an empty array leaves the
     * grid empty with no message, while parse errors and request failures show the network-error
     * toast.
     */
    public void getSelect(){
        final DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(
                getMyActivity(), false) {
            @Override
            protected void handleDone(Object returnVal) {
                final String result = (String) returnVal;
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsd = new JSONObject(result);
                            if (jsd.getBoolean("success")) {
                                JSONArray datas=jsd.getJSONArray("datas");
                                ArrayList<GeXingXuQiu> list=MyUtils.listData(GeXingXuQiu.class,datas.toString());
                                if (list.size()>0){
                                    // Appends rather than replaces, and the adapter keeps this
                                    // same list object, so the grid shows whatever xuqiuList
                                    // holds.
                                    xuqiuList.addAll(list);
                                    GridAdatper gridAdatper=new GridAdatper(xuqiuList,getMyActivity());
                                    my_grid.setAdapter(gridAdatper);
                                }
                            }
                        } catch (Throwable e) {
                            Tst.showShort(getMyActivity(), "网络错误");
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable cause) {
                System.out.println("ThrowableThrowableThrowable PINGJIA");
                cause.printStackTrace();
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Tst.showShort(getMyActivity(), "网络错误");
                    }
                });
            }
        };
        // postSync blocks until the response arrives. Any Throwable is wrapped in Exception so it
        // fits call()'s throws clause.
        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams("https://server.example/SalesServers1_5/witkeyManage/getEvaluationTages.do");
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
     * Posts gunajiaId with type "2" and shows the returned face and name. Unlike getSelect, it
     * checks no success flag; missing keys fall back to "", so an unusual reply still sets an
     * empty name instead of throwing.
     */
    public void getGuanJiaInfor() {
        final DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(
                getMyActivity(), false) {
            @Override
            protected void handleDone(Object returnVal) {
                final String result = (String) returnVal;
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String face = jsonObject.optString("face", "");
                            String name = jsonObject.optString("name", "");
                            ImageLoader.getInstance().displayImage(face, iv_head,
                                    ImageUtils.getRoundDefaultDio(R.mipmap.default_head));
                            tv_name.setText(name);
                        } catch (Throwable e) {
                            Tst.showShort(getMyActivity(), "网络错误");
                        }
                    }
                });
            }

            // Failure is only logged, with no toast, so the header keeps its layout defaults.
            @Override
            protected void handleFailed(Throwable cause) {
                System.out.println("ThrowableThrowableThrowable");
                cause.printStackTrace();
            }
        };

        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams("https://server.example/SalesServers1_5/witkeyManage/getUserById.do");
                params.addBodyParameter("id", gunajiaId);
                params.addBodyParameter("type", "2");
                try {
                    String result = x.http().postSync(params, String.class);
                    return result;
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }

    @OnClick({R.id.activity_back, R.id.iv_start1, R.id.iv_start2, R.id.iv_start3, R.id.iv_start4, R.id.iv_start5,R.id.bt_tijiao})
    void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.activity_back:
                finish();
                break;
            case R.id.iv_start1:
                setStartState(0);
                break;
            case R.id.iv_start2:
                setStartState(1);
                break;
            case R.id.iv_start3:
                setStartState(2);
                break;
            case R.id.iv_start4:
                setStartState(3);
                break;
            case R.id.iv_start5:
                setStartState(4);
                break;
            case R.id.bt_tijiao:
                // Content is read before validation and is never checked, so an empty text can be
                // submitted.
                pingjiaContent=MyUtils.getEditTextContent(et_content);
                // Tags are checked before the score, so with neither chosen the user sees the tag
                // prompt.
                if (xuqiuSelect.size()<1){
                    Tst.showShort(getMyActivity(),"请选择特点…");
                    return;
                }
                if (pingfen<1){
                    Tst.showShort(getMyActivity(),"请点击评分…");
                    return;
                }
                // Joins ids with commas and then cuts off the trailing one. For ["3","7"], the
                // builder gives "3,7,", lastIndexOf returns 3, and substring(0, 3) yields "3,7".
                // The check above guarantees at least one entry, so a comma always exists.
                StringBuilder sbb = new StringBuilder();
                for (String ss : xuqiuSelect) {
                    sbb.append(ss);
                    sbb.append(",");
                }
                String straa = new String(sbb.toString());
                int lastIndexOf = straa.lastIndexOf(",");
                String substring = straa.substring(0, lastIndexOf);
                xuqiuString=substring;
                submit();
                break;

        }
    }

    /**
     * 未选中时，该选项及其之前状态均设为true；已选中时，该选项及其之后均设为false
     *
     * @param index 点击的选项的index
     */
    private void setStartState(int index) {
        // Trace: with stars 1 to 3 lit, tapping star 2 (index 1) finds it selected and clears
        // indexes 1 to 4, leaving a score of 1. Tapping star 5 with none lit sets indexes 0 to 4,
        // giving 5.
        if (starts.get(index).isSelected()) {
            for (int i = index; i < 5; i++)
                starts.get(i).setSelected(false);
        } else {
            for (int i = 0; i <= index; i++)
                starts.get(i).setSelected(true);
            for (int i = index + 1; i < 5; i++)
                starts.get(i).setSelected(false);
        }

        // The score is counted from the views' selected states rather than derived from index. The
        // count always equals the number of lit stars.
        pingfen=0;
        for (ImageView img : starts) {
            if (img.isSelected()) {
                pingfen++;
            }
        }
        // Maps the count to a satisfaction label, from "小失望" at 1 up to "很满意" at 5; 0 clears the
        // text.
        switch (pingfen) {
            case 0:
                tvIsmy.setText("");
                break;
            case 1:
                tvIsmy.setText("小失望");
                break;
            case 2:
                tvIsmy.setText("不满意");
                break;
            case 3:
                tvIsmy.setText("一般般");
                break;
            case 4:
                tvIsmy.setText("满意");
                break;
            case 5:
                tvIsmy.setText("很满意");
                break;
        }
    }
    private void submit() {
        DateUtils.getStringDate();
        // On a true success flag it opens PingjiaOkActivity. A false flag shows nothing, and only
        // parse errors and failures toast.
        final DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(
                getMyActivity(), true) {
            @Override
            protected void handleDone(Object returnVal) {
                final String result = (String) returnVal;
                System.out.println("submit result-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getBoolean("success")) {
                                Intent intent = new Intent(PingJiaGuanJiaActivity.this, PingjiaOkActivity.class);
                                startActivity(intent);
                            }
                        } catch (Throwable e) {
                            Tst.showShort(getMyActivity(), "网络错误");
                        }

                    }
                });
            }

            @Override
            protected void handleFailed(Throwable cause) {
                cause.printStackTrace();
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Tst.showShort(getMyActivity(), "网络错误");
                    }
                });
            }
        };

        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams("https://server.example/SalesServers1_5/witkeyManage/evaluation.do");
                // currentUser was read once in onCreate; the values below are read when the
                // Callable runs, after buttonClick has set xuqiuString and pingjiaContent.
                params.addBodyParameter("token", currentUser.getToken());
                params.addBodyParameter("refereeId", gunajiaId);
                params.addBodyParameter("needId", needId);
                params.addBodyParameter("grade", String.valueOf(pingfen));
                params.addBodyParameter("tages", xuqiuString);
                params.addBodyParameter("content", pingjiaContent);
                params.addBodyParameter("type", String.valueOf(type));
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
     * Finishing on every stop means that leaving the screen in any way destroys it. That includes
     * opening PingjiaOkActivity after a successful submit, so going back does not return here.
     */
    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }


    /**
     * Presents the tags as toggleable text cells and keeps xuqiuSelect in step with what is
     * highlighted.
     */
    private class GridAdatper extends BaseAdapter {
        private ArrayList<GeXingXuQiu> mList;
        private Context context;


        public GridAdatper(ArrayList<GeXingXuQiu> mList, Context context) {
            super();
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

        /**
         * Inflates a cell only when convertView is null and otherwise reuses the holder stored in
         * its tag. The text and the click listener are reset on every call, so a reused cell acts
         * on its current position's tag.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context)
                        .inflate(R.layout.getxingxuqiu_item, parent, false);
                holder = new ViewHolder();
                holder.tv_show = (TextView) convertView.findViewById(R.id.tv_show);
                convertView.setTag(holder);   //给convertView设置tag

            } else {
                holder = (ViewHolder) convertView.getTag(); //取出tag

            }
            final GeXingXuQiu geXingXuQiu=mList.get(position);
            holder.tv_show.setText(geXingXuQiu.getName());
            final ViewHolder clickHolder=holder;
            holder.tv_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection lives on the TextView itself. Each tap flips it, switches the text
                    // color and updates xuqiuSelect to match.
                    if (clickHolder.tv_show.isSelected()){

                        clickHolder.tv_show.setSelected(false);
                        clickHolder.tv_show.setTextColor(getResources().getColor(R.color.buyhouse_home_ziti_fang));
                        // The contains check makes removal a no-op for ids not in the list.
                        // remove(Object) drops only the first matching entry.
                        if (xuqiuSelect.contains(geXingXuQiu.getId())){
                            xuqiuSelect.remove(geXingXuQiu.getId());
                        }
                    }else {
                        clickHolder.tv_show.setSelected(true);
                        clickHolder.tv_show.setTextColor(getResources().getColor(R.color.buyhouse_button_lan));
                        xuqiuSelect.add(geXingXuQiu.getId());
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            public TextView tv_show;
        }
    }

}
