/*
 * Shows a searching radar and a seconds counter while it submits one service request, chosen by
 * the intent's style extra, then opens a chat with the person the server assigns. onCreate reads
 * the style and the matching serialized request beans, then calls one netApply method or
 * changeGuanJia. Each of these posts form fields with a blocking xUtils call inside a
 * DCTaskMonitorCallBack and parses the JSON reply on the UI thread. On success it starts a RongIM
 * private chat with the returned id, sends a rich message summarizing the request (styles 1 to 5),
 * and finishes. onDestroy clears isGoToMessage and cancels timer, which stops the counter and
 * stops later reply handling in the handlers that check the flag.
 */
package com.oblatia.fangbang.ui.buyhouse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.ChangeGuanJia;
import com.oblatia.fangbang.bean.LookGuanJia;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.eventbean.ChangeGJ;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.request.BuyHouseQuest;
import com.oblatia.fangbang.request.BuyHouseQuest2;
import com.oblatia.fangbang.request.JingRongQuest;
import com.oblatia.fangbang.request.SellHouseQuest;
import com.oblatia.fangbang.request.SellHouseQuest2;
import com.oblatia.fangbang.request.ZhuangXiuQuest;
import com.oblatia.fangbang.request.ZhuangXiuQuest2;
import com.oblatia.fangbang.request.ZuFangQuest;
import com.oblatia.fangbang.request.ZuFangQuest2;
import com.oblatia.fangbang.taskframework.DCTaskMonitorCallBack;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;
import com.zihao.radar.view.RadarView;

import io.rong.imkit.RongIM;
import io.rong.message.RichContentMessage;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class RadarActivity extends DCFragBaseActivity {
    /**
     * Looked up with findViewById rather than ButterKnife; it is switched to searching in onCreate
     * and not touched again.
     */
    private RadarView mRadarView;
    /**
     * Hidden in onCreate and not made visible anywhere in this class.
     */
    @Bind(R.id.iv_leidafb)
    ImageView ivLeidafb;
    /**
     * Shows the value of times, refreshed once per second from the timer task.
     */
    @Bind(R.id.tv_time)
    TextView tvTime;
    /**
     * Background Timer driving the seconds counter; created in onCreate and cancelled in
     * onDestroy.
     */
    private Timer timer;
    /**
     * Read once in onCreate. Its token is copied into the style 1 to 3 beans, and changeGuanJia
     * posts its token and city; it is dereferenced without a null check.
     */
    User currentUser;
    /**
     * Seconds elapsed since the screen opened. It is incremented on the timer's thread and read on
     * the UI thread to update tvTime.
     */
    private int times = 0;
    /**
     * Each *Quest field holds the form values posted to the server. For styles 1 to 4, the
     * matching *Quest2 field supplies the toString text of the chat message. Only the beans for
     * the current style are read from the intent; the others stay null.
     */
    BuyHouseQuest requestBuy;
    BuyHouseQuest2 requestBuy2;
    SellHouseQuest requestSellBean;
    SellHouseQuest2 requestSellBean2;
    ZuFangQuest requestZuFang;
    ZuFangQuest2 requestZuFang2;
    ZhuangXiuQuest zhuangxiu_quest;
    ZhuangXiuQuest2 zhuangxiu_quest2;
    JingRongQuest jinrongQuest;
    /**
     * Title extra for style 5, used as the first line of the loan chat message.
     */
    String jingrongTile;

    /**
     * Selects the request: 1 to 6 call netApply, netApply2, netApply3, netApply4, netApply5 and
     * changeGuanJia in that order. It is -1 when the extra is absent; no branch matches, so
     * nothing is sent and the radar runs until the user leaves.
     */
    int style;

    /**
     * Cleared in onDestroy. The reply handlers of netApply, netApply2, netApply3 and changeGuanJia
     * skip all work when it is false, so a reply arriving after the screen closed opens no chat.
     */
    boolean isGoToMessage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.leida);
        // setContentView must come before ButterKnife.bind, which finds ivLeidafb and tvTime in
        // the inflated layout.
        ButterKnife.bind(this);
        mRadarView = (RadarView) findViewById(R.id.radar_view);
        mRadarView.setSearching(true);
        style = getIntent().getIntExtra("style", -1);
        currentUser = MyUtils.getCurrentUser(this);
        ivLeidafb.setVisibility(View.GONE);
        timer = new Timer();
        // Shows 0 immediately, because the first tick only comes after the initial 1000 ms delay.
        tvTime.setText(String.valueOf(times));
        // counts the seconds spent searching, once per second
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's background thread, so the label update is posted to the UI
                // thread; for example, three ticks after opening, times is 3 and the label reads
                // 3.
                times++;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvTime.setText(times + "");
                    }
                });
            }
        }, 1000, 1000);


        // Each branch reads its beans by fixed intent keys and then starts its request. A missing
        // request extra fails either here, where the bean is dereferenced, or later in the
        // background call.
        if (style == 1) {
            requestBuy = (BuyHouseQuest) getIntent().getSerializableExtra("requestBuy");
            requestBuy2 = (BuyHouseQuest2) getIntent().getSerializableExtra("requestBuy2");
            // The logged-in user's token replaces whatever the bean carried before netApply posts
            // requestBuy.getToken().
            requestBuy.setToken(currentUser.getToken());

            System.out.println(requestBuy.toString());

            netApply();


        } else if (style == 2) { //style == 2
            requestSellBean = (SellHouseQuest) getIntent().getSerializableExtra("requestSell");
            requestSellBean2 = (SellHouseQuest2) getIntent().getSerializableExtra("requestSell2");
            requestSellBean.setToken(currentUser.getToken());

            System.out.println(requestSellBean.toString());

            netApply2();

            // style == 3
        } else if (style == 3) {
            requestZuFang = (ZuFangQuest) getIntent().getSerializableExtra("zufangquest");
            requestZuFang2 = (ZuFangQuest2) getIntent().getSerializableExtra("zufangquest2");
            requestZuFang.setToken(currentUser.getToken());

            System.out.println(requestZuFang.toString());
            netApply3();
        } else if (style == 4) {// style == 4
            // Unlike styles 1 to 3, no token is set here, so netApply4 posts whatever token
            // zhuangxiu_quest already carries.
            zhuangxiu_quest = (ZhuangXiuQuest) getIntent().getSerializableExtra("zhuangxiurequest");
            zhuangxiu_quest2 = (ZhuangXiuQuest2) getIntent().getSerializableExtra("zhuangxiurequest2");

            netApply4();
        } else if (style == 5) { //金融
            // No token is set for style 5 either; netApply5 posts jinrongQuest.getToken() as
            // received.
            jinrongQuest = (JingRongQuest) getIntent().getSerializableExtra("jinrongQuest");
            System.out.println(jinrongQuest.toString());
            jingrongTile = getIntent().getStringExtra("title");
            netApply5();
        } else if (style == 6) {
            System.out.println("changeguanjia style");
            // changeGuanJia needs no intent beans; it posts the current user's token and city.
            changeGuanJia();
        }
    }

    /**
     * Posts the loan request in jinrongQuest. On success it chats with the assigned id, sends the
     * title, amount, name and phone as a rich message tagged type-5-<needId>, and finishes. A
     * false success shows the server message and finishes.
     */
    private void netApply5() {
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(getMyActivity(), false) {
            @Override
            protected void handleDone(Object returnVal) {
                // handleDone expects the response String that the Callable below returns.
                final String result = (String) returnVal;
                // The reply is handled on the UI thread because the success path starts a chat
                // activity and finishes this one.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONObject obj = new JSONObject(result);
                            // getBoolean throws if success is missing or not a boolean. The catch
                            // below only prints the trace, so the screen stays open.
                            boolean success = obj.getBoolean("success");

                            if (success) {
                                // Only datas describes the chat partner: a missing id becomes 0
                                // and missing strings become empty.
                                JSONObject object = obj.getJSONObject("datas");

                                int id = object.optInt("id", 0);
                                String phone = object.optString("phone", "");
                                String name = object.optString("name", "");
                                String face = object.optString("face", "");
                                String orgName = object.optString("orgName", "");
                                // needId is read from the top level of the reply, not from datas;
                                // if it is absent it is -1, so the tag becomes type-5--1.
                                int needid = obj.optInt("needId", -1);
                                LookGuanJia lok = new LookGuanJia();
                                lok.setName(name);
                                lok.setId(id);
                                lok.setFace(face);
                                lok.setPhone(phone);
                                lok.setOrgName(orgName);
                                lok.setNeedId(needid);

                                String imageUrl = "http://api.housing.example/avatar/fb/Bitmap1.png";

                                // The chat opens only when RongIM returns an instance, but the
                                // rich message below is still sent to the same id as a string.
                                if (RongIM.getInstance()!=null){
                                RongIM.getInstance().startPrivateChat(getMyActivity(),String.valueOf(id),"");}

                                // The body is four lines: the title extra, then amount, name and
                                // phone from jinrongQuest. A null title appears as the text null,
                                // because string concatenation converts it.
                                String show =(jingrongTile+"\n"
                                        + jinrongQuest.getMoney() + "\n"
                                        + jinrongQuest.getName()  + "\n"
                                        + jinrongQuest.getPhone());

                                // The fourth argument tags the message with the request type and
                                // need id; for example, needId 42 gives type-5-42.
                                RichContentMessage houseMsg = MyUtils.bulidRichMsg("贷款", show, imageUrl, "type-5-"+String.valueOf(needid));
                                MyUtils.sendRongYunMessage(houseMsg, String.valueOf(id));
                                // Finishing closes the radar; onDestroy then cancels the timer.
                                getMyActivity().finish();
                            } else {
                                // getString throws if message is absent. The catch then skips the
                                // finish, leaving the screen open.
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
                // A network or server failure is only logged; the radar and the counter keep
                // running until the user presses back or cancel.
                System.out.println("handleFailed Throwable");
                cause.printStackTrace();

            }
        };

        // The call runs through the task monitor rather than directly on the UI thread, since
        // postSync blocks until the reply arrives.
        dcTaskMonitor.executeTaskOnMonitor(new Callable() {
            @Override
            public Object call() throws Exception {

                // All seven body fields for the loan endpoint come from jinrongQuest.
                final RequestParams params = MyUtils.buildParams("https://api.housing.example/SalesServers1_5/loan/apply.do");

                params.addBodyParameter("token", jinrongQuest.getToken());
                params.addBodyParameter("city", jinrongQuest.getCity());
                params.addBodyParameter("finanId", jinrongQuest.getFinanId());
                params.addBodyParameter("money", jinrongQuest.getMoney());
                params.addBodyParameter("name", jinrongQuest.getName());
                params.addBodyParameter("idcard", jinrongQuest.getIdcard());
                params.addBodyParameter("phone", jinrongQuest.getPhone());

                String result = null;

                try {
                    result = x.http().postSync(params, String.class);
                    return result;
                } catch (Throwable throwable) {
                    // postSync declares Throwable, which call cannot rethrow as is, so it is
                    // wrapped in an Exception.
                    throw new Exception(throwable);
                }
            }
        });


    }

    /**
     * Renovation variant for style 4, the same flow as netApply5. The posted fields come from
     * zhuangxiu_quest, and the chat text is zhuangxiu_quest2.toString() tagged type-4-<needId>.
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
                            boolean success = obj.getBoolean("success");

                            if (success) {
                                JSONObject object = obj.getJSONObject("datas");

                                int id = object.optInt("id", 0);
                                String phone = object.optString("phone", "");
                                String name = object.optString("name", "");
                                String face = object.optString("face", "");
                                String orgName = object.optString("orgName", "");
                                // As in the other handlers, needId comes from the top level of the
                                // reply and defaults to -1.
                                int needid = obj.optInt("needId", -1);
                                LookGuanJia lok = new LookGuanJia();
                                lok.setName(name);
                                lok.setId(id);
                                lok.setFace(face);
                                lok.setPhone(phone);
                                lok.setOrgName(orgName);
                                lok.setNeedId(needid);

                                String imageUrl = "http://api.housing.example/avatar/fb/Bitmap1.png";

                                if (RongIM.getInstance()!=null){
                                RongIM.getInstance().startPrivateChat(getMyActivity(),String.valueOf(id),"");}


                                // The message combines the label, the toString of zhuangxiu_quest2
                                // and the tag type-4-<needId>, and goes to the assigned id as a
                                // string.
                                RichContentMessage houseMsg = MyUtils.bulidRichMsg("装修", zhuangxiu_quest2.toString(), imageUrl, "type-4-"+String.valueOf(needid));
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
                // Failures are only logged; the screen stays open with the counter running.
                cause.printStackTrace();
            }
        };

        dcTaskMonitor.executeTaskOnMonitor(new Callable() {
            @Override
            public Object call() throws Exception {

                final RequestParams params = MyUtils.buildParams("https://api.housing.example/SalesServers1_5/fitment/apply.do");

                params.addBodyParameter("token", zhuangxiu_quest.getToken());
                params.addBodyParameter("city", zhuangxiu_quest.getCity());
                // areas passes through String.valueOf before posting; the other four fields are
                // posted as returned by their getters.
                params.addBodyParameter("areas", String.valueOf(zhuangxiu_quest.getAreas()));
                params.addBodyParameter("spaced", zhuangxiu_quest.getSpaced());
                params.addBodyParameter("decorationId", zhuangxiu_quest.getDecorationId());


                String result = null;

                try {
                    result = x.http().postSync(params, String.class);
                    return result;
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag makes late replies skip their chat and finish in the handlers that
        // check it. cancel stops the timer task, so it stops posting updates to tvTime.
        isGoToMessage = false;
        timer.cancel();
    }

    @OnClick({R.id.activity_back, R.id.button_cancel})
    void buttonClick(View view) {

        // activity_back has no statements and falls through to button_cancel, so both buttons
        // simply finish. A request already in flight is not stopped here; only the isGoToMessage
        // check in onDestroy affects its reply.
        switch (view.getId()) {

            case R.id.activity_back:

            case R.id.button_cancel:

                finish();
                break;
        }


    }

    /**
     * Rental variant for style 3: it posts requestZuFang and, on success, chats with the assigned
     * id using requestZuFang2's text tagged type-3-<needId>. Unlike netApply4 and netApply5, a
     * successful reply also shows the server message before finishing.
     */
    private void netApply3() {
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(this, false) {
            @Override
            protected void handleDone(Object returnVal) {
                // Logs the raw reply before parsing, which helps when the JSON below fails to
                // parse.
                System.out.println("result-zufang--apply:" + returnVal);
                final String result = (String) returnVal;
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Once onDestroy has cleared the flag, the whole reply is ignored,
                        // including the finish.
                        if (isGoToMessage) {
                            try {
                                JSONObject obj = new JSONObject(result);
                                boolean success = obj.getBoolean("success");

                                if (success) {

                                    JSONObject object = obj.getJSONObject("datas");

                                    int id = object.optInt("id", 0);
                                    String phone = object.optString("phone", "");
                                    String name = object.optString("name", "");
                                    String face = object.optString("face", "");
                                    int needid = obj.optInt("needId",-1);
                                    String orgName = object.optString("orgName", "");
                                    LookGuanJia lok = new LookGuanJia();
                                    lok.setName(name);
                                    lok.setId(id);
                                    lok.setFace(face);
                                    lok.setPhone(phone);
                                    lok.setOrgName(orgName);
                                    // Each request type uses its own avatar image in the rich
                                    // message; this one is shared with no other variant.
                                    String imageUrl = "http://api.housing.example/avatar/fb/Bitmap3.png";


                                    if (RongIM.getInstance()!=null){
                                        RongIM.getInstance().startPrivateChat(getMyActivity(),String.valueOf(id),"");}

                                    RichContentMessage houseMsg = MyUtils.bulidRichMsg("出租", requestZuFang2.toString(), imageUrl, "type-3-"+String.valueOf(needid));
                                    MyUtils.sendRongYunMessage(houseMsg, String.valueOf(id));

                                    // The success message is read after the chat message is sent,
                                    // so a missing message field still sends the chat but then
                                    // skips the toast and the finish.
                                    String msg = obj.getString("message");
                                    Tst.showShort(getMyActivity(), msg);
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
                    }
                });

            }


            @Override
            protected void handleFailed(Throwable cause) {
                System.out.println("result-zufang--fail:");
                cause.printStackTrace();

            }
        };

        dcTaskMonitor.executeTaskOnMonitor(new Callable() {
            @Override
            public Object call() throws Exception {

                // Eight body fields from requestZuFang, including the token set in onCreate; area
                // passes through String.valueOf.
                final RequestParams params = MyUtils.buildParams("https://api.housing.example/SalesServers1_5/rented/apply.do");

                params.addBodyParameter("token", requestZuFang.getToken());
                params.addBodyParameter("city", requestZuFang.getCity());
                params.addBodyParameter("area", String.valueOf(requestZuFang.getArea()));
                params.addBodyParameter("areas", requestZuFang.getAreas());
                params.addBodyParameter("price", requestZuFang.getPrice());
                params.addBodyParameter("spaced", requestZuFang.getSpaced());
                params.addBodyParameter("requires", requestZuFang.getRequires());
                params.addBodyParameter("type", requestZuFang.getType());


                String result = null;

                try {
                    result = x.http().postSync(params, String.class);
                    return result;
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });

    }


    /**
     * Seller variant for style 2: it posts requestSellBean to the sellers endpoint and, on
     * success, chats with the assigned id using requestSellBean2's text tagged type-2-<needId>. A
     * successful reply also shows the server message.
     */
    private void netApply2() {
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(this, false) {
            @Override
            protected void handleDone(Object returnVal) {
                final String result = (String) returnVal;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        // Skips parsing, chat and finish when the screen has already been
                        // destroyed.
                        if (isGoToMessage) {

                        try {
                            JSONObject obj = new JSONObject(result);
                            boolean success = obj.getBoolean("success");


                            if (success) {
                                JSONObject object = obj.getJSONObject("datas");

                                int id = object.optInt("id", 0);
                                String phone = object.optString("phone", "");
                                String name = object.optString("name", "");
                                String face = object.optString("face", "");
                                // needId comes from the top level of the reply, defaulting to -1
                                // when absent.
                                int needid =    obj.optInt("needId", -1);

                               String orgName = object.optString("orgName", "");
                                LookGuanJia lok = new LookGuanJia();
                                lok.setName(name);
                                lok.setId(id);
                                lok.setFace(face);
                                lok.setPhone(phone);
                                lok.setOrgName(orgName);
                                String imageUrl = "http://api.housing.example/avatar/fb/Bitmap2.png";


                                if (RongIM.getInstance()!=null){
                                    RongIM.getInstance().startPrivateChat(getMyActivity(),String.valueOf(id),"");}

                                // The tag type-2-<needId> marks this chat message as a sell
                                // request; for example, needId 7 gives type-2-7.
                                RichContentMessage houseMsg = MyUtils.bulidRichMsg("卖房", requestSellBean2.toString(), imageUrl, "type-2-"+String.valueOf(needid));
                                MyUtils.sendRongYunMessage(houseMsg, String.valueOf(id));

                                String msg = obj.getString("message");
                                Tst.showShort(getMyActivity(), msg);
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
                    }
                });

            }


            @Override
            protected void handleFailed(Throwable cause) {
                // Failure is only logged, so the user stays on the radar screen.
                cause.printStackTrace();
            }
        };

        dcTaskMonitor.executeTaskOnMonitor(new Callable() {
            @Override
            public Object call() throws Exception {

                // Seven body fields from requestSellBean; its token was replaced with the current
                // user's token in onCreate.
                final RequestParams params = MyUtils.buildParams("https://api.housing.example/SalesServers1_5/sellers/apply.do");

                params.addBodyParameter("token", requestSellBean.getToken());
                params.addBodyParameter("city", requestSellBean.getCity());
                params.addBodyParameter("area", String.valueOf(requestSellBean.getArea()));
                params.addBodyParameter("areas", requestSellBean.getAreas());
                params.addBodyParameter("price", requestSellBean.getPrice());

                params.addBodyParameter("spaced", requestSellBean.getSpaced());
                params.addBodyParameter("requires", requestSellBean.getRequires());

                String result = null;

                try {
                    result = x.http().postSync(params, String.class);
                    return result;
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });


    }


    /**
     * Buyer variant for style 1: it posts requestBuy and, on success, chats with the assigned id
     * using requestBuy2's text tagged type-1-<needId>. The server message is shown on both success
     * and failure, and the screen then closes.
     */
    private void netApply() {
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(this, false) {
            @Override
            protected void handleDone(Object returnVal) {
                final String result = (String) returnVal;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Checked on the UI thread, after onDestroy may have run, so a reply for a
                        // closed screen does nothing.
                        if (isGoToMessage) {

                            try {

                                JSONObject obj = new JSONObject(result);
                                boolean success = obj.getBoolean("success");

                                if (success) {

                                    JSONObject object = obj.getJSONObject("datas");

                                    int id = object.optInt("id", 0);
                                    String phone = object.optString("phone", "");
                                    String name = object.optString("name", "");
                                    String face = object.optString("face", "");
                                    // needId is taken from the top-level reply, not from datas;
                                    // when missing it is -1, giving type-1--1.
                                    int needid =    obj.optInt("needId", -1);
                                    String orgName = object.optString("orgName", "");
                                    LookGuanJia lok = new LookGuanJia();
                                    lok.setName(name);
                                    lok.setId(id);
                                    lok.setFace(face);
                                    lok.setPhone(phone);
                                    lok.setOrgName(orgName);
                                    String imageUrl = "http://api.housing.example/avatar/fb/Bitmap1.png";


                                    if (RongIM.getInstance()!=null){
                                        RongIM.getInstance().startPrivateChat(getMyActivity(),String.valueOf(id),"");}

                                    // The message text is requestBuy2's toString, while the form
                                    // fields posted below come from requestBuy.
                                    RichContentMessage houseMsg = MyUtils.bulidRichMsg("买房", requestBuy2.toString(), imageUrl, "type-1-"+String.valueOf(needid));
                                    MyUtils.sendRongYunMessage(houseMsg, String.valueOf(id));

                                    String msg = obj.getString("message");
                                    Tst.showShort(getMyActivity(), msg);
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
                    }
                });

            }


            @Override
            protected void handleFailed(Throwable cause) {
                // Only logged; the radar and counter keep running.
                cause.printStackTrace();

            }
        };

        dcTaskMonitor.executeTaskOnMonitor(new Callable() {
            @Override
            public Object call() throws Exception {

                // Nine body fields from requestBuy, all passed straight from the getters; the
                // token was set from currentUser in onCreate.
                final RequestParams params = MyUtils.buildParams("https://api.housing.example/SalesServers1_5/buyhouse/apply.do");

                params.addBodyParameter("token", requestBuy.getToken());
                params.addBodyParameter("type", requestBuy.getType());
                params.addBodyParameter("city", requestBuy.getCity());
                params.addBodyParameter("area", requestBuy.getArea());
                params.addBodyParameter("bugget", requestBuy.getBugget());
                params.addBodyParameter("spaced", requestBuy.getSpaced());
                params.addBodyParameter("acreage", requestBuy.getAcreage());
                params.addBodyParameter("period", requestBuy.getPeriod());
                params.addBodyParameter("requires", requestBuy.getRequires());

                String result = null;

                try {
                    result = x.http().postSync(params, String.class);
                    return result;
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });

    }

    /**
     * Asks the server to change the assigned person for the current user's city. On success it
     * opens a chat with the returned id, posts a ChangeGJ event and finishes; it sends no rich
     * message. Unlike the netApply methods, a failed request shows a toast and closes the screen
     * instead of only logging.
     */
    public void changeGuanJia() {
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(getMyActivity(), false) {
            @Override
            protected void handleDone(Object returnVal) {
                final String result = (String) returnVal;
                // The raw reply is logged before the isGoToMessage check, so it appears even when
                // the screen is already closed.
                System.out.println("change guanjia--:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (isGoToMessage) {
                            System.out.println("isGoToMessageisGoToMessage");

                            try {
                                JSONObject jsd = new JSONObject(result);
                                boolean isSucess = jsd.getBoolean("success");
                                if (isSucess) {
                                    String datas = jsd.getString("datas");

                                    // Gson maps the datas string into ChangeGuanJia, and only its
                                    // id is used here.
                                    ChangeGuanJia bean = new Gson().fromJson(datas, ChangeGuanJia.class);
                                    System.out.println("3333333333333333333333");

                                    if (RongIM.getInstance()!=null){
                                        RongIM.getInstance().startPrivateChat(getMyActivity(),String.valueOf(bean.getId()),"");}

                                    System.out.println("1111111111111111111");
                                    // The event goes to the default EventBus for any subscriber,
                                    // before the toast and finish.
                                    EventBus.getDefault().post(new ChangeGJ());

                                    String msg = jsd.getString("message");
                                    Tst.showShort(getMyActivity(), msg);
                                    getMyActivity().finish();
                                } else {

                                    System.out.println("22222222222222222222222");

                                    String msg = jsd.getString("message");
                                    Tst.showShort(getMyActivity(), msg);
                                    getMyActivity().finish();
                                }
                            } catch (Throwable e) {
                                System.out.println("throwablethrowable throwable");
                            }
                        }


                    }
                });


            }

            @Override
            protected void handleFailed(Throwable cause) {


                // The toast and finish run inside runOnUiThread, as in the success path, so a
                // failed request always closes the screen.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Tst.showShort(getMyActivity(), "网络错误");
                        getMyActivity().finish();
                    }
                });

            }
        };

        dcTaskMonitor.executeTaskOnMonitor(new Callable() {
            @Override
            public Object call() throws Exception {
                // Unlike the other requests, the params are built directly instead of through
                // MyUtils.buildParams, with a connect timeout of 20000 ms, that is 20 seconds.
                final RequestParams params = new RequestParams("https://api.housing.example/SalesServers1_5/witkeyManage/changeReferee.do");
                //设置超时时间
                params.setConnectTimeout(20000);
                //设置请求参数
                params.addBodyParameter("token", currentUser.getToken());
                // The city comes from the logged-in user, not from an intent bean.
                params.addBodyParameter("city", currentUser.getCityId());
                String result = null;

                try {
                    result = x.http().postSync(params, String.class);
                    return result;
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }
}
