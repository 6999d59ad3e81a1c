/*
 * Shows one loan need fetched from the server and lets the user mark it finished. onCreate reads
 * the need id from the Intent and posts it on a background executor thread. It then returns to the
 * UI thread to parse the JSON reply into a NeedBean and fill the text views. Depending on the
 * need's state and status, the finish button is hidden or armed with a listener that posts a
 * second request. When that succeeds the button is greyed and disabled, and if the reply's isJudge
 * is 0 a rating screen opens; a failed request at either step shows a short toast.
 */
package com.oblatia.fangbang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.NeedBean;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class DaiKuanDetailActivity extends DCFragBaseActivity {
    @Bind(R.id.tv_daikuanleixing)
    TextView tv_daikuanleixing;
    @Bind(R.id.tv_daikuan_jine)
    TextView tv_daikuan_jine;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_idencard)
    TextView tv_idencard;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.detail_chengjiao)
    Button detail_chengjiao;
    String gunajiaId;
    /**
     * The need id from the launching Intent; it drives the detail request and is forwarded to the
     * rating screen after a finish.
     */
    String needid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.daikuan_detail);
        ButterKnife.bind(this);
        gunajiaId = getIntent().getStringExtra("gunajiaId");
        needid = getIntent().getStringExtra("needid");
        // With no need id, no request is made and the screen keeps its layout defaults, including
        // the finish button's initial state.
        if (!TextUtils.isEmpty(needid)) {
            // postSync blocks the calling thread, so the request runs on the base activity's
            // executor rather than on the UI thread.
            getExecutorService().execute(new Runnable() {
                @Override
                public void run() {
                    final RequestParams params = MyUtils
                            .buildParams("https://app.loan-server.example/SalesServers1_5/witkeyManage/getNeedById.do");
                    params.addBodyParameter("needId", needid);
                    // The same literal 5 is later sent as type to the finish endpoint and passed
                    // as an int extra to the rating screen.
                    params.addBodyParameter("category", "5");
                    try {
                        final String result = x.http().postSync(params, String.class);
                        System.out.println("getDetailBy_NeedId--:" + result);
                        // Views may only be touched on the UI thread, so parsing and display are
                        // posted back through runOnUiThread.
                        getMyActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    JSONObject jsd = new JSONObject(result);

                                    // A reply whose success flag is false leaves the views empty
                                    // and shows no message. A missing success or datas key throws
                                    // JSONException, which the catch below only prints.
                                    if (jsd.getBoolean("success")) {
                                        final String content = jsd.getString("datas");
                                        final NeedBean needBean = new Gson().fromJson(content, NeedBean.class);

                                        tv_daikuanleixing.setText(needBean.getTitle());
                                        tv_daikuan_jine.setText(needBean.getPrice());
                                        tv_name.setText(needBean.getName());
                                        tv_idencard.setText(needBean.getIdcard());
                                        tv_phone.setText(needBean.getPhone());
                                        // Two fields decide the button. State 0 hides it, and
                                        // state 1 with any status other than 3 shows and arms it.
                                        // Every other combination, for example state 1 with status
                                        // 3 or state 2, leaves the button as the layout defines
                                        // it, with no listener.
                                        final int state = needBean.getState();
                                        System.out.println("state--:" + state);
                                        final int status = needBean.getStatus();
                                        System.out.println("status--:" + status);
                                        if (state == 0) {
                                            detail_chengjiao.setBackgroundColor(getResources().getColor(R.color.gray));
                                            detail_chengjiao.setVisibility(View.GONE);
                                        } else if (state == 1 && status != 3) {
                                            detail_chengjiao.setVisibility(View.VISIBLE);
                                            detail_chengjiao.setBackgroundColor(getResources().getColor(R.color.buyhouse_button_lan));
                                            // A listener is attached only in this branch, so in
                                            // every other case tapping the button does nothing.
                                            detail_chengjiao.setOnClickListener(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    // Until a successful reply disables the button, each
                                                    // tap posts another finish request on the executor.
                                                    getExecutorService().execute(new Runnable() {
                                                        @Override
                                                        public void run() {
                                                            final RequestParams params = MyUtils.buildParams("https://app.loan-server.example/SalesServers1_5/witkeyManage/doFinish.do");
                                                            // The id sent is the NeedBean's own id from the
                                                            // detail reply, not the needid extra, although both
                                                            // are used below.
                                                            params.addBodyParameter("id", String.valueOf(needBean.getId()));
                                                            params.addBodyParameter("type", "5");
                                                            try {
                                                                final String result = x.http().postSync(params, String.class);
                                                                System.out.println("is result--:" + result);
                                                                getMyActivity().runOnUiThread(new Runnable() {
                                                                    @Override
                                                                    public void run() {
                                                                        try {
                                                                            JSONObject jsd = new JSONObject(result);
                                                                            if (jsd.getBoolean("success")) {
                                                                                detail_chengjiao.setBackgroundColor(getResources().getColor(R.color.gray));
                                                                                // Disabling the button after success stops further
                                                                                // finish requests from this screen instance.
                                                                                detail_chengjiao.setEnabled(false);
                                                                                // With a default of -1, a missing isJudge key takes
                                                                                // the else branch like any nonzero value, so only an
                                                                                // explicit 0 opens the rating screen.
                                                                                int isJudge = jsd.optInt("isJudge", -1);
                                                                                if (isJudge == 0) {
                                                                                    Intent intent = new Intent();
                                                                                    // refereeId is read with getString, so a success
                                                                                    // reply without it throws before the rating screen
                                                                                    // starts, after the button has already been
                                                                                    // disabled.
                                                                                    intent.putExtra("gunajiaId", jsd.getString("refereeId"));
                                                                                    intent.putExtra("needId", needid);
                                                                                    // type is put as an int here while the requests sent
                                                                                    // it as the string "5", so the receiving screen must
                                                                                    // read it as an int extra.
                                                                                    intent.putExtra("type", 5);
                                                                                    intent.setClass(getMyActivity(), PingJiaGuanJiaActivity.class);
                                                                                    getMyActivity().startActivity(intent);
                                                                                } else {
                                                                                    System.out.println("hanva pingjia");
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
     * The binder wires only the back view to this method, so through it the default branch is not
     * reached.
     */
    @OnClick(R.id.activity_back)
    void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.activity_back:
                finish();
                break;
            default:
                break;
        }
    }
}
