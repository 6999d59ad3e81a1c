/*
 * Collects a loan application (amount, name, ID card number, phone) for a financial product whose
 * id and title arrive as Intent extras, then either submits it directly or hands it to
 * RadarActivity. onCreate seeds the shared jinrongQuest with the user's token, city and product
 * id, and asks the server in the background whether the user is matched, setting isBind on the UI
 * thread. buttonClick validates the fields, copies them into jinrongQuest and branches on isBind:
 * when it is true, netApply5 posts the application, opens a private chat with the returned contact
 * and sends a summary message; when it is false, RadarActivity starts with the request attached.
 */
package com.oblatia.fangbang.ui.jinrong;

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
import com.oblatia.fangbang.bean.LookGuanJia;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.request.JingRongQuest;
import com.oblatia.fangbang.taskframework.DCTaskMonitorCallBack;
import com.oblatia.fangbang.ui.buyhouse.RadarActivity;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;

import io.rong.imkit.RongIM;
import io.rong.message.RichContentMessage;

import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ShenQingDaiKuanActivity extends DCFragBaseActivity {
    @Bind(R.id.tv_leixing)
    TextView tv_leixing;

    @Bind(R.id.et_jinge)
    EditText et_jinge;
    @Bind(R.id.et_name)
    EditText et_name;

    @Bind(R.id.et_idcard)
    EditText et_idcard;
    @Bind(R.id.et_phone)
    EditText et_phone;

    /**
     * Read once in onCreate; its token and city id feed both the match check and jinrongQuest.
     */
    User currentUser;

    /**
     * Built in onCreate and filled further on each valid apply tap; it carries every body
     * parameter netApply5 sends and is also passed as an extra to RadarActivity.
     */
    JingRongQuest jinrongQuest;
    String title;
    String financialId;

    /**
     * Stays false until the match check returns success with state 1; a tap before that response
     * arrives, or after any failure, takes the RadarActivity path.
     */
    boolean isBind=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.shengqing_daikuan);
        ButterKnife.bind(this);
        // The next lines call currentUser methods without a null check, so this screen needs a
        // current user at creation.
        currentUser = MyUtils.getCurrentUser(this);

        Intent inten = getIntent();
        // Null when the extra is absent, and passed to setFinanId as is.
        financialId = inten.getStringExtra("financialId");
        System.out.println("financialId-"+financialId);

        jinrongQuest = new JingRongQuest();
        jinrongQuest.setToken(currentUser.getToken());
        jinrongQuest.setCity(currentUser.getCityId());
        jinrongQuest.setFinanId(financialId);

        title=inten.getStringExtra("title");
        tv_leixing.setText(title);
        // The match request runs on the executor with a blocking postSync, and the parse and
        // isBind write are posted back to the UI thread, the same thread on which buttonClick
        // reads the flag.
        getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                RequestParams params = MyUtils.buildParams("https://app.example/SalesServers1_5/witkeyUser/isMatch.do");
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
                                    // optInt defaults to -1, so a missing state counts the same as
                                    // any value other than 1: not matched.
                                    int sta=jsd.optInt("state",-1);
                                    if (sta==1) {
                                        isBind=true;
                                    }
                                }


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });


                } catch (Throwable e) {
                }
            }
        });

    }

    @OnClick({R.id.activity_back, R.id.apply_daikuan})
    void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.activity_back:
                finish();
                break;
            case R.id.apply_daikuan:
                // Fields are checked in order (amount, name, ID card, phone); the first empty one
                // shows a prompt and returns before jinrongQuest is touched.
                String money = MyUtils.getEditTextContent(et_jinge);
                if (TextUtils.isEmpty(money)) {
                    Tst.showShort(getMyActivity(), "请输入金额");
                    return;
                }
                String name = MyUtils.getEditTextContent(et_name);
                if (TextUtils.isEmpty(name)) {
                    Tst.showShort(getMyActivity(), "请填写姓名");
                    return;
                }
                String idcard = MyUtils.getEditTextContent(et_idcard);
                if (TextUtils.isEmpty(idcard)) {
                    Tst.showShort(getMyActivity(), "请输入身份证号码");
                    return;
                }
                String phone = MyUtils.getEditTextContent(et_phone);
                if (TextUtils.isEmpty(phone)) {
                    Tst.showShort(getMyActivity(), "请填写手机号码");
                    return;
                }

                // These setters run on every valid tap, so a later tap overwrites the earlier
                // values in the same jinrongQuest.
                jinrongQuest.setName(name);
                jinrongQuest.setMoney(money);
                jinrongQuest.setIdcard(idcard);
                jinrongQuest.setPhone(phone);

                System.out.println(jinrongQuest.toString());

                if (isBind) {
                   netApply5();
                }else {
                    Intent intent = new Intent(getMyActivity(), RadarActivity.class);
                    // Style 5 and the request object travel as extras; putExtra with jinrongQuest
                    // compiles only if JingRongQuest is Serializable or Parcelable.
                    intent.putExtra("style", 5);
                    intent.putExtra("jinrongQuest", jinrongQuest);
                    intent.putExtra("title",title);
                    startActivity(intent);
                }
                break;
        }
    }




    /**
     * Posts jinrongQuest's seven fields to the loan apply endpoint through a
     * DCTaskMonitorCallBack; handleDone receives the response string the Callable returns and
     * handles it on the UI thread.
     */
    private void netApply5() {
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(getMyActivity(), false) {
            @Override
            protected void handleDone(Object returnVal) {
                final String result = (String) returnVal;
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONObject obj = new JSONObject(result);

                            // On success the datas object supplies the contact's id, phone, name,
                            // face and orgName, each defaulting to 0 or empty if absent; needId is
                            // read from the top level, with -1 as its default.
                            if (obj.getBoolean("success")) {
                                JSONObject object = obj.getJSONObject("datas");
                                int id = object.optInt("id", 0);
                                String phone = object.optString("phone", "");
                                String name = object.optString("name", "");
                                String face = object.optString("face", "");
                                String orgName = object.optString("orgName", "");
                                int needid = obj.optInt("needId", -1);

                                LookGuanJia lok = new LookGuanJia();
                                lok.setName(name);
                                lok.setId(id);
                                lok.setFace(face);
                                lok.setPhone(phone);
                                lok.setOrgName(orgName);
                                lok.setNeedId(needid);


                                String imageUrl = "http://app.example/avatar/fb/Bitmap_5.png";

                                // The chat is opened only when the RongIM instance exists, but the
                                // rich message below is sent to the same id either way.
                                if (RongIM.getInstance() != null) {
                                    RongIM.getInstance().startPrivateChat(getMyActivity(), String.valueOf(id), "");
                                }

                                // For title X and amount 20, the text gives two lines: the title
                                // on the first, and 20 followed by the unit suffix on the second;
                                // the amount appears exactly as entered.
                                String show = "金融：" + title + "\n贷款金额：" + jinrongQuest.getMoney()+"万元";
                                // The tag string is type-5- plus needId, e.g. type-5-42 for needId
                                // 42, or type-5--1 when needId was missing.
                                RichContentMessage houseMsg = MyUtils.bulidRichMsg("贷款", show, imageUrl, "type-5-"+String.valueOf(needid));
                                MyUtils.sendRongYunMessage(houseMsg, String.valueOf(id));
                                getMyActivity().finish();

                            } else {
                                // A failure response shows the server's message and still closes
                                // the activity, so a retry means reopening the screen.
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
                // A request failure is only logged; the activity stays open with its fields
                // intact.
                System.out.println("handleFailed Throwable");
                cause.printStackTrace();
            }
        };

        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {

                RequestParams params = MyUtils.buildParams("https://app.example/SalesServers1_5/loan/apply.do");
                params.addBodyParameter("token", jinrongQuest.getToken());
                params.addBodyParameter("city", jinrongQuest.getCity());
                params.addBodyParameter("finanId", jinrongQuest.getFinanId());
                params.addBodyParameter("money", jinrongQuest.getMoney());
                params.addBodyParameter("name", jinrongQuest.getName());
                params.addBodyParameter("idcard", jinrongQuest.getIdcard());
                params.addBodyParameter("phone", jinrongQuest.getPhone());
                try {

                    String result = x.http().postSync(params, String.class);


                    return result;
                } catch (Throwable throwable) {
                    // Wrapping the Throwable lets call() rethrow any error as the Exception it
                    // declares.
                    throw new Exception(throwable);
                }

            }
        });
    }
}
