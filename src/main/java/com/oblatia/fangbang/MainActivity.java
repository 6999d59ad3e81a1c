/*
 * Runs the app's main screen, a bottom bar of three tabs whose fragments share one container and
 * are shown or hidden in a single transaction. On creation it opens only for a logged-in user, or
 * when a direct extra is present; otherwise it routes to a login screen and finishes. When it
 * opens, it checks for a newer version, fetches a chat token and connects RongIM, and loads the
 * guanjia data. That load chains to a referee lookup and then to RongIM's unread count, which
 * drives the badge and posts a TVBean event. When no city is saved, the Baidu location result is
 * matched against the server's district list and written into the stored user under user_info. The
 * static flags GuanJiaFragment.ishave and isShow are the state shared with the second tab.
 */
package com.oblatia.fangbang;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.google.gson.Gson;
import com.oblatia.fangbang.baiduLocationService.LocationService;
import com.oblatia.fangbang.bean.BanBenBean;
import com.oblatia.fangbang.bean.RYMessage;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.bean.XZCitysBean;
import com.oblatia.fangbang.eventbean.FinishMain;
import com.oblatia.fangbang.eventbean.SXGJBean;
import com.oblatia.fangbang.eventbean.TVBean;
import com.oblatia.fangbang.fragment.GuanJiaFragment;
import com.oblatia.fangbang.fragment.MyFragment;
import com.oblatia.fangbang.fragment.TabHomeFragment;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.global.ApplicationManager;
import com.oblatia.fangbang.taskframework.DCTaskMonitorCallBack;
import com.oblatia.fangbang.ui.login.LoginFirstActivity;
import com.oblatia.fangbang.ui.login.LoginThreeActivity;
import com.oblatia.fangbang.utils.DownLoaderFileUtils;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.NSharedPreferences;
import com.oblatia.fangbang.utils.ScreenUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.SystemBarHelper;
import com.oblatia.fangbang.utils.Tst;
import com.umeng.analytics.MobclickAgent;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.concurrent.Callable;

public class MainActivity extends DCFragBaseActivity {

    /**
     * Window in milliseconds for the second back press: exit() quits only when that press comes
     * within 2000 ms of the one that showed the hint.
     */
    private static final int INTERVAL = 2000;
    /**
     * Time of the last back press that showed the exit hint. It starts at 0, so the first press
     * always only shows the hint.
     */
    private long mExitTime;
    /**
     * Set to the activity in onCreate; being static, it points at the most recently created
     * instance.
     */
    public static Context context;
    private FragmentManager fragmentManager;

    /**
     * City name from the latest network location fix, with its trailing 市 removed; getCity looks
     * for a district with exactly this name.
     */
    private String currentCity;
    /**
     * Id of the city the guanjia data was last loaded for. onStart compares it with the stored
     * user's city id to decide whether to reload.
     */
    private String city = null;
    /**
     * Installed package info read in banbenJC; the update check compares its versionCode with the
     * server's.
     */
    PackageInfo info;
    @Bind(R.id.tv_message)
    TextView tvMessage;

    /**
     * Updates the unread badge. Negative counts are ignored, zero hides the badge, and any
     * positive count is shown as text. GuanJiaFragment.isShow mirrors the visibility, and a TVBean
     * is posted so subscribers can react. For example, a count of 3 shows "3", sets isShow to true
     * and posts the event.
     */
    public void setTvMessage(int count){
        if(count>=0) {
            if (count == 0) {
                tvMessage.setText("0");
                tvMessage.setVisibility(View.GONE);
                GuanJiaFragment.isShow = false;
            } else {
                tvMessage.setText(String.valueOf(count));
                tvMessage.setVisibility(View.VISIBLE);
                GuanJiaFragment.isShow = true;
            }
            EventBus.getDefault().post(new TVBean());
        }
    }

    /**
     * Taken from the application only on the location path of onStart and never cleared, so it
     * stays null until that path has run once.
     */
    private LocationService locationService;

    @Bind(R.id.iv_tab1)
    ImageView iv_tab1;
    @Bind(R.id.iv_tab2)
    ImageView iv_tab2;
    @Bind(R.id.iv_tab3)
    ImageView iv_tab3;

    @Bind(R.id.tv_tab1)
    TextView tv_tab1;
    @Bind(R.id.tv_tab2)
    TextView tv_tab2;
    @Bind(R.id.tv_tab3)
    TextView tv_tab3;


    /**
     * Each tab fragment is created on its first selection and afterwards only hidden or shown, so
     * it keeps its state while another tab is up.
     */
    TabHomeFragment homeFrag;
    GuanJiaFragment guanJiaFrag;
    MyFragment myFrag;

    /**
     * Id of the stored user, read in onCreate and reused when the chat token is fetched a second
     * time.
     */
    int userId = 0;
    // the chat token is fetched again once when the IM refuses it
    private boolean tokenRetried;

    /**
     * Handler of the home fragment, taken whenever tab 1 is shown. getCity sends it message 1
     * after saving a new city while tab 1 is selected.
     */
    private Handler handler;

    /**
     * Selected tab, 1 to 3. It is restored from saved state, forced to 3 by an isFirst extra, and
     * saved again in onSaveInstanceState.
     */
    int tabStyle = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restores the tab that was selected before the activity was recreated; with no saved
        // value, tab 1 is used.
        if (savedInstanceState != null) {
            tabStyle = savedInstanceState.getInt("tabStyle", 1);
            System.out.println("tabStyle--:" + tabStyle);
        }
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.main_home);
        // Fills the @Bind fields and the tab click handlers, so it has to follow setContentView.
        ButterKnife.bind(this);
        // Delivers RYMessage and FinishMain events to the @Subscriber methods below; the
        // registration is undone in onDestroy.
        EventBus.getDefault().register(this);
        MainActivity.context = this;

        User userFist = MyUtils.getCurrentUser(MainActivity.this);
        System.out.println("cityid--:"+userFist.getCityId());
        String phone = userFist.getUserPhone();
        String direct = getIntent().getStringExtra("direct");
        // A non-empty direct extra lets a not-logged-in user in. In that case the stored user is
        // marked logged in and saved back under user_info, so later reads see it as logged in.
        if (userFist.isLogin() || !TextUtils.isEmpty(direct)) {
            User user = MyUtils.getCurrentUser(MainActivity.this);
            if (!user.isLogin()) {
                user.setLogin(true);
                Gson gson = new Gson();
                String userString = gson.toJson(user);
                NSharedPreferences.getInstance(this).update("user_info", userString);
            }

            // Runs asynchronously; any update dialog appears later, on top of the tabs set up
            // below.
            banbenJC();

            userId = userFist.getUserId();
            System.out.println("userId--" + userId);

            DisplayMetrics metric = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metric);
            float density = metric.density;  // 屏幕密度（0.75 / 1.0 / 1.5）
            System.out.println("density--:" + density);

            int screenHeight = ScreenUtils.getScreenHeight(this);
            int screenwidth = ScreenUtils.getScreenWidth(this);
            System.out.println("screenHeight-:" + screenHeight);
            System.out.println("screenwidth-:" + screenwidth);
            // An isFirst extra of any value, even an empty one, selects the third tab and
            // overrides the restored one.
            String isFirst = getIntent().getStringExtra("isFirst");
            if (isFirst != null) {
                tabStyle = 3;
            }

            int statusHeight = SystemBarHelper.getStatusBarHeight(this);
            System.out.println("statusHeight-:" + statusHeight);

            fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Nothing is hidden on a fresh start, because all fragment fields are still null at
            // this point.
            hideALLFrag(transaction);
            // Each case highlights its tab's icon and text. It then adds the tab's fragment to
            // frame_maincontent under its tag, or shows the fragment if it already exists.
            switch (tabStyle) {
                case 1:
                    selectTabOne();
                    if (homeFrag == null) {
                        homeFrag = TabHomeFragment.newInstance();
                        transaction.add(R.id.frame_maincontent, homeFrag,
                                "homeFrag");
                    } else {
                        transaction.show(homeFrag);
                    }
                    // Only the home tab supplies a handler, which getCity uses to tell it that the
                    // city changed.
                    handler = homeFrag.getHandler();
                    break;
                case 2:
                    selectTabTwo();
                    if (guanJiaFrag == null) {
                        guanJiaFrag = GuanJiaFragment.newInstance();
                        transaction.add(R.id.frame_maincontent, guanJiaFrag,
                                "guanJiaFrag");
                    } else {
                        transaction.show(guanJiaFrag);
                    }
                    break;
                case 3:
                    selectTabThree();
                    if (myFrag == null) {
                        myFrag = MyFragment.newInstance();
                        transaction.add(R.id.frame_maincontent, myFrag,
                                "myFrag");
                    } else {
                        transaction.show(myFrag);
                    }
                    break;

            }

            // The request runs in the background, and its result arrives later on the UI thread,
            // ending in a badge update.
            getGuanJiaData();

            transaction.commit();

            // Fetches the RongIM token for this user's id and connects with it; see
            // getToken_And_Connect.
            getToken_And_Connect(String.valueOf(userId));


            //友盟统计
            MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);
            // Ties the analytics session to this user id; onDestroy signs the profile off again.
            MobclickAgent.onProfileSignIn("" + userId);

            // A return within 60 000 ms of leaving counts as the same analytics session.
            MobclickAgent.setSessionContinueMillis(60 * 1000);
        } else {

            // With no stored phone number the first login screen opens, otherwise
            // LoginThreeActivity. Either way this activity finishes at once and sets up no tabs.
            if (TextUtils.isEmpty(phone)) {
                startActivity(LoginFirstActivity.class);
                overridePendingTransition(R.anim.fade, R.anim.hold);
                finish();
            } else {
                startActivity(LoginThreeActivity.class);
                overridePendingTransition(R.anim.fade, R.anim.hold);
                finish();
            }
        }

    }

    //版本监测
    private void banbenJC() {
        // Checks for a newer release. It reads the installed package info first, then asks the
        // version endpoint asynchronously and decides in onSuccess.
        PackageManager manager = this.getPackageManager();
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        RequestParams params = MyUtils.buildParams("https://app.example/VersionUpdate/CheckVersion?app_name=salehelper_fb");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // One character is cut from each end of the response before parsing. For example,
                // a one-element array [{"version_code":5}] leaves {"version_code":5}.
                String s = result.substring(1, result.length() - 1);
                Gson gson = new Gson();
                final BanBenBean banBenBean = gson.fromJson(s, BanBenBean.class);

                // The dialog appears only when the server's version_code is strictly greater. For
                // example, server 12 against installed 11 offers the update, while 11 against 11
                // does nothing.
                if (banBenBean.getVersion_code() > info.versionCode) {
                    new AlertDialog.Builder(MainActivity.this)
                            .setTitle("有新的版本可以更新")
                            .setMessage("您确定要更新吗？")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.cancel();
                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming downloads the file at download_url into the
                                    // xiaobang folder on external storage; cancelling only closes
                                    // the dialog.
                                    DownLoaderFileUtils.xUtilsHttpUtilDonLoadFile(MainActivity.this, banBenBean.getDownload_url()
                                            , Environment.getExternalStorageDirectory().getAbsolutePath() + "/xiaobang");

                                }
                            }).show();
                }
            }

            // A failed check shows nothing, so the user just gets no dialog.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 展示我的推荐人
     *
     */

    public void getJingjiRenDetail() {
        // Looks up the user's referee in the background and turns the answer into the badge. A
        // successful reply passes the referee id to setMessages; any other reply passes the text
        // null, which zeroes the badge.
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(this, false) {
            @Override
            protected void handleDone(Object returnVal) {
                String result = (String) returnVal;
                // The parse and the badge update run on the UI thread because setMessages ends up
                // changing tvMessage.
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getBoolean("success")) {
                                JSONObject datas = jsonObject.getJSONObject("datas");
                                // optString gives an empty string when datas has no id field.
                                MainActivity.this.setMessages(datas.optString("id", ""));
                            } else {
                                jsonObject.getString("message");
                                MainActivity.this.setMessages("null");
                            }
                        } catch (Throwable e) {

                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable cause) {

            }
        };
        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // The stored user's token and city id go in the body. An HTTP failure is rethrown
                // wrapped in an Exception, so the monitor gets a failure rather than a result.
                RequestParams params = MyUtils.buildParams("https://app.example/SalesServers1_5/witkeyManage/findReferee.do");
                User user = MyUtils.getCurrentUser(MainActivity.this);
                params.addBodyParameter("token", user.getToken());
                params.addBodyParameter("city", user.getCityId());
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
     * The literal text null stands for no referee and zeroes the badge. Any other id asks RongIM
     * for the unread count of the private conversation with that id, and the count is shown when
     * it arrives. A RongIM error leaves the badge unchanged.
     */
    private void setMessages(String id) {
        if (id.equals("null")) {
            setTvMessage(0);
        } else {
            RongIM.getInstance().getUnreadCount(Conversation.ConversationType.PRIVATE, id, new RongIMClient.ResultCallback<Integer>() {
                @Override
                public void onSuccess(Integer integer) {
                    setTvMessage(integer);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                }
            });
        }
    }


    /**
     * Loads the first page of ten needs for the stored user's city. Whether the reply reports
     * success is stored in the static GuanJiaFragment.ishave, and the referee lookup follows in
     * both cases. An SXGJBean event then tells subscribers to refresh. This runs from onCreate,
     * onStart, after a city match and on each RYMessage.
     */
    public void getGuanJiaData() {
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(this, false) {
            @Override
            protected void handleDone(Object returnVal) {
                String result = (String) returnVal;
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getBoolean("success")) {
                                GuanJiaFragment.ishave = true;
                                MainActivity.this.getJingjiRenDetail();
                            } else {
                                GuanJiaFragment.ishave = false;
                                MainActivity.this.getJingjiRenDetail();
                            }
                            // Reached only when the reply parsed. A null or malformed result
                            // throws inside the try, and then the event, the ishave update and the
                            // referee lookup are all skipped.
                            EventBus.getDefault().post(new SXGJBean());
                        } catch (Throwable e) {

                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable cause) {

            }
        };
        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Unlike the other requests, an HTTP failure here is caught and the task returns
                // null instead of throwing.
                String result = null;
                User user = MyUtils.getCurrentUser(MainActivity.this);
                RequestParams params = MyUtils.buildParams("https://app.example/SalesServers1_5/witkeyManage/needs.do");
                params.addBodyParameter("size", "10");
                params.addBodyParameter("token", user.getToken());
                params.addBodyParameter("city", user.getCityId());
                params.addBodyParameter("page", "1");
                try {
                    result = x.http().postSync(params, String.class);
                } catch (Throwable e) {

                }
                return result;
            }
        });
    }

    /**
     * Fetches the user's record by id with type 1 and takes rctoken from it, then connects RongIM
     * with that token on the UI thread. A reply without rctoken yields an empty token. Network
     * failures are rethrown and end in handleFailed, which only prints them.
     */
    public void getToken_And_Connect(String userId) {
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(getMyActivity(), false) {
            @Override
            protected void handleDone(Object returnVal) {
                String result = (String) returnVal;
                System.out.println("token result-:" + result);
                MainActivity.this.getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String token = jsonObject.optString("rctoken", "");
                            MainActivity.this.connect(token);
                        } catch (Throwable e) {

                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable cause) {
                System.out.println("ThrowableThrowableThrowable");
                cause.printStackTrace();
            }
        };
        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams("https://app.example/SalesServers1_5/witkeyManage/getUserById.do");
                params.addBodyParameter("id", userId);
                params.addBodyParameter("type", "1");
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
     * Opens the RongIM connection. When the token is refused, a new token is fetched, which
     * connects again. On success a status listener is installed to react to disconnects and to a
     * login on another device. onError does nothing.
     */
    private void connect(String token) {
        RongIM.connect(token, new RongIMClient.ConnectCallback() {

            @Override
            public void onTokenIncorrect() {
                // tokenRetried is never reset, so a second refusal at any later point during this
                // activity's life is ignored.
                if (tokenRetried) {
                    return;
                }
                tokenRetried = true;
                // The new fetch is started from the UI thread.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getToken_And_Connect(String.valueOf(userId));
                    }
                });
                System.out.println("融云失败融云失败融云失败融云失败");
            }

            /**
             * 连接融云成功
             * @param userid 当前 token 对应的用户 id
             */
            @Override
            public void onSuccess(String userid) {
                System.out.println("融云连接成功");
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The null checks skip installing the listener when the IM instance or its
                        // client is not available.
                        if (RongIM.getInstance() != null && RongIM.getInstance().getRongIMClient() != null) {
                            RongIM.getInstance().getRongIMClient().setConnectionStatusListener(new MyConnectionStatusListener());
                        }
                    }
                });

            }

            /**
             * 连接融云失败
             * @param errorCode 错误码，详见融云客户端 API 中 ErrorCode
             */
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {


            }
        });
    }

    /**
     * Each RYMessage event reloads the guanjia data, which in turn refreshes the unread badge.
     */
    @Subscriber
    private void ryMessage(RYMessage entity) {
        getGuanJiaData();
    }


    /**
     * 客户端登录状态监测
     */
    private class MyConnectionStatusListener implements RongIMClient.ConnectionStatusListener {

        /**
         * CONNECTED and DISCONNECTED only show a toast, and statuses without a case are ignored. A
         * login on another device disconnects and logs out of RongIM, broadcasts finishACTION, and
         * then opens LoginThreeActivity.
         */
        @Override
        public void onChanged(RongIMClient.ConnectionStatusListener.ConnectionStatus connectionStatus) {
            switch (connectionStatus) {
                case CONNECTED:
                    Toast.makeText(MainActivity.this, "连接成功", Toast.LENGTH_SHORT).show();
                    break;
                case DISCONNECTED:
                    System.out.println("断开 融云了 断开 融云了");
                    Toast.makeText(MainActivity.this, "断开融云", Toast.LENGTH_SHORT).show();
                    break;
                case KICKED_OFFLINE_BY_OTHER_CLIENT:
                    getMyActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Tst.showLong(getMyActivity(), "该账户在其他设备登录,请重新登陆");
                            if (RongIM.getInstance() != null) {
                                RongIM.getInstance().disconnect();
                                RongIM.getInstance().logout();
                            }
                            getMyActivity().sendBroadcast(new Intent(finishACTION));
                            // Blocks the UI thread for 600 ms between the finish broadcast and
                            // starting the login screen.
                            SystemClock.sleep(600);
                            startActivity(LoginThreeActivity.class);
                        }
                    });

                    break;
            }

        }

    }


    /**
     * Fetches the district list and looks for the entry whose name equals currentCity. A match
     * stores that district's id, name, coordinates and demand in the user, tells the home handler,
     * records the id in city and reloads the guanjia data. With no match, the user gets city id -1
     * and the located name, and a toast says the city is not open yet.
     */
    private void getCity() {
        RequestParams params = new RequestParams("https://app.example/SalesServers1_5/homePage/queryDistricts.do");
        x.http().get(params, new Callback.CacheCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                XZCitysBean xzCitysBean = gson.fromJson(result, XZCitysBean.class);
                if (xzCitysBean.isSuccess()) {

                   boolean cityFound = false;
                    for (XZCitysBean.DatasBean datasBean : xzCitysBean.getDatas()) {
                        if (TextUtils.equals(currentCity, datasBean.getName())) {
                            cityFound = true;
                            User user = MyUtils.getCurrentUser(MainActivity.this);
                            user.setCityId(""+datasBean.getId());
                            user.setCity(datasBean.getName());
                            user.setLatitude("" + datasBean.getLatitude());
                            user.setLongitude("" + datasBean.getLongitude());
                            // The demand list is saved as text of the form {datas:<json list>}.
                            user.setDemand("{datas:" + gson.toJson(datasBean.getDemand()) + "}");
                            String userString = gson.toJson(user);
                            System.out.println("userString--" + userString);
                            NSharedPreferences.getInstance(MainActivity.this).update("user_info", userString);
                            if(tabStyle==1) {
                                // Message 1 is sent only while tab 1 is the selected tab.
                                handler.sendEmptyMessage(1);
                            }

                            city = "" + datasBean.getId();
                            //切换城市后重新获取管家数据
                            getGuanJiaData();
                            //切换城市 更新首页数据
                            TabHomeFragment tabHomeFragment = TabHomeFragment.newInstance();
                            tabHomeFragment.initData();
                        }
                    }
                    // Runs after the whole list is scanned, only when no district name matched.
                    if(!cityFound) {
                        User user = MyUtils.getCurrentUser(MainActivity.this);
                        user.setCityId("-1");
                        user.setCity(currentCity);
                        String userString = gson.toJson(user);
                        System.out.println("userString--" + userString);
                        NSharedPreferences.getInstance(MainActivity.this).update("user_info", userString);
                        Toast.makeText(MainActivity.this, "当前城市未开通", Toast.LENGTH_SHORT).show();
                    }

                }

            }

            // Returning false means a cached response is not used in place of the network reply.
            @Override
            public boolean onCache(String result) {
                return false;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any failure of the district request shows the network-error toast.
                Toast.makeText(MainActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    //没有保存城市时开始定位，否则按城市刷新管家数据
    @Override
    protected void onStart() {
        super.onStart();
        // isHave is true as soon as the stored user has any city name, including one saved with id
        // -1 after an unmatched fix. So location runs only while no city has ever been saved.
        if(!isHave()) {
            locationService = ((ApplicationManager) getApplication()).locationService;
            // mListener receives the fixes; onStop unregisters it and stops the service.
            locationService.registerListener(mListener);
            //延迟定位
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    locationService.start();
                }
            }, 1000);
        }else{
            User userFist = MyUtils.getCurrentUser(MainActivity.this);
            // On the first start, city is taken from the stored user and the data loads once. On
            // later starts, a reload happens only when the stored city id differs from the last
            // one used.
            if(city==null) {
                city =userFist.getCityId();
                getGuanJiaData();
            }
            if(!city.equals(userFist.getCityId())){
                getGuanJiaData();
            }

        }

    }

    /**
     * Only a null city name counts as missing; an empty name still returns true.
     */
    private boolean isHave() {
        User userFist = MyUtils.getCurrentUser(MainActivity.this);
        if(userFist.getCity()!=null){
            return true;
        }
        return false;
    }

    @Override
    protected void onStop() {
        // 停止定位并注销监听
        if (null != locationService) {
            // Skipped when the location path of onStart has never run, because locationService is
            // then still null.
            locationService.unregisterListener(mListener);
            locationService.stop();
        }
        super.onStop();
    }


   /**
    * Handles Baidu location results. Only a network fix yields a city, which is trimmed, shown on
    * the home tab and matched by getCity. A network or criteria error, a server error or a null
    * result shows 合肥 on the home tab instead. Offline fixes and any other result type change
    * nothing.
    */
   private BDLocationListener mListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                    /**
                     * 网络定位成功，格式化显示地址信息
                     */
                    String street = location.getAddrStr();// 获取街道信息
                    // 获取位置描述信息
                    String describe = location.getLocationDescribe();

                    String city = location.getCity();// 获取城市
                    // 去掉城市名末尾的“市”字
                    if (!TextUtils.isEmpty(city)) {
                        if (city.contains("市")) {
                            // Everything from the last 市 onward is cut; for example, 合肥市 becomes
                            // 合肥.
                            int cityEnd = city.lastIndexOf("市");
                            city = city.substring(0, cityEnd);
                        }
                    }

                    // Must be set before getCity runs, because getCity compares the district names
                    // against this field.
                    currentCity = city;
                    System.out.println("city--:" + city);

                    if (homeFrag != null) {
                        homeFrag.setMyCity(city);
                    }
                    getCity();
                } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {
                    // 离线定位结果不做处理
                } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                    if (homeFrag != null) {
                        homeFrag.setMyCity("合肥");
                    }
                } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                    if (homeFrag != null) {
                        homeFrag.setMyCity("合肥");
                    }
                }
            } else {
                if (homeFrag != null) {
                    homeFrag.setMyCity("合肥");
                }
            }
        }
    };



    /**
     * Handles taps on the three tab containers. It hides every existing fragment, then highlights
     * the tapped tab and adds or shows its fragment in one transaction, recording the choice in
     * tabStyle. It depends on fragmentManager, which onCreate assigns only on the logged-in path.
     */
    @OnClick({R.id.rl_tab1, R.id.rl_tab2, R.id.rl_tab3})
    void buttonClick(View view) {
        System.out.println("buttonClickbuttonClickbuttonClick");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideALLFrag(transaction);
        switch (view.getId()) {
            case R.id.rl_tab1:

                tabStyle = 1;
                selectTabOne();
                if (homeFrag == null) {
                    homeFrag = TabHomeFragment.newInstance();
                    transaction.add(R.id.frame_maincontent, homeFrag,
                            "homeFrag");
                } else {
                    transaction.show(homeFrag);
                }
                // Taken again each time the home tab is shown, so getCity reaches the home
                // fragment's handler.
                handler = homeFrag.getHandler();
                break;
            case R.id.rl_tab2:
                tabStyle = 2;
                selectTabTwo();
                if (guanJiaFrag == null) {
                    guanJiaFrag = GuanJiaFragment.newInstance();
                    transaction.add(R.id.frame_maincontent, guanJiaFrag,
                            "guanJiaFrag");
                } else {
                    transaction.show(guanJiaFrag);
                }
                break;
            case R.id.rl_tab3:
                tabStyle = 3;
                selectTabThree();
                if (myFrag == null) {
                    myFrag = MyFragment.newInstance();
                    transaction.add(R.id.frame_maincontent, myFrag,
                            "myFrag");
                } else {
                    transaction.show(myFrag);
                }
                break;

        }

        transaction.commit();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every back press goes to exit() and is reported as handled, so the default back
        // behaviour does not run; other keys return false.
        boolean rBoolean = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                exit();
                rBoolean = true;
                break;
            default:
                break;
        }
        return rBoolean;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // onCreate reads this value back when the activity is recreated.
        outState.putInt("tabStyle", tabStyle);
    }

    private void exit() {

        // The first press, or any press more than 2000 ms after the last hint, shows the hint and
        // restarts the window. For example, presses at 10 000 and 11 500 ms quit, while at 10 000
        // and 12 500 ms the second press only shows the hint again.
        if ((System.currentTimeMillis() - mExitTime) > INTERVAL) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mExitTime = System.currentTimeMillis();
        } else {
            // Disconnects RongIM, finishes the activity and then ends the whole process.
            if (RongIM.getInstance() != null) {
                RongIM.getInstance().disconnect();
            }
            finish();
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }


    /**
     * Hides every tab fragment that exists, so the one shown afterwards is the only visible tab;
     * null fragments are skipped.
     */
    private void hideALLFrag(FragmentTransaction transaction) {

        if (homeFrag != null) {
            transaction.hide(homeFrag);
        }
        if (guanJiaFrag != null) {
            transaction.hide(guanJiaFrag);
        }
        if (myFrag != null) {
            transaction.hide(myFrag);
        }

    }


    /**
     * Switches to the home tab from code, in the same steps as a tap on the first tab, and
     * refreshes handler.
     */
    public void toOne() {
        tabStyle = 1;
        selectTabOne();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        hideALLFrag(transaction);
        if (homeFrag == null) {
            homeFrag = TabHomeFragment.newInstance();
            transaction.add(R.id.frame_maincontent, homeFrag,
                    "homeFrag");
        } else {
            transaction.show(homeFrag);
        }
        handler = homeFrag.getHandler();
        transaction.commit();
    }

    /**
     * Marks the first tab as selected with its on icon and select colour, and gives the other two
     * their off icons and unselect colour.
     */
    private void selectTabOne() {
        iv_tab1.setBackgroundResource(R.mipmap.home_on);
        tv_tab1.setTextColor(getResources().getColor(R.color.homebottom_text_select));

        iv_tab2.setBackgroundResource(R.mipmap.guanjia_not);
        tv_tab2.setTextColor(getResources().getColor(R.color.homebottom_text_unselect));

        iv_tab3.setBackgroundResource(R.mipmap.my_not);
        tv_tab3.setTextColor(getResources().getColor(R.color.homebottom_text_unselect));
    }

    /**
     * Same pattern as selectTabOne, with the third tab marked selected.
     */
    private void selectTabThree() {
        iv_tab1.setBackgroundResource(R.mipmap.home_not);
        tv_tab1.setTextColor(getResources().getColor(R.color.homebottom_text_unselect));

        iv_tab2.setBackgroundResource(R.mipmap.guanjia_not);
        tv_tab2.setTextColor(getResources().getColor(R.color.homebottom_text_unselect));

        iv_tab3.setBackgroundResource(R.mipmap.my_on);
        tv_tab3.setTextColor(getResources().getColor(R.color.homebottom_text_select));
    }

    /**
     * Same pattern as selectTabOne, with the second tab marked selected.
     */
    private void selectTabTwo() {
        iv_tab1.setBackgroundResource(R.mipmap.home_not);
        tv_tab1.setTextColor(getResources().getColor(R.color.homebottom_text_unselect));

        iv_tab2.setBackgroundResource(R.mipmap.guanjia_on);
        tv_tab2.setTextColor(getResources().getColor(R.color.homebottom_text_select));

        iv_tab3.setBackgroundResource(R.mipmap.my_not);
        tv_tab3.setTextColor(getResources().getColor(R.color.homebottom_text_unselect));
    }

    /**
     * A FinishMain event disconnects and logs out of RongIM, finishes the activity and kills the
     * process.
     */
    @Subscriber
    private void finishMain(FinishMain entity) {
        if (RongIM.getInstance() != null) {
            RongIM.getInstance().disconnect();
            RongIM.getInstance().logout();
        }
        getMyActivity().finish();
        android.os.Process.killProcess(android.os.Process.myPid());
    }


   @Override
    protected void onDestroy() {
        // Unregisters from EventBus, pairing with the registration in onCreate, and signs off the
        // analytics profile signed in there.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        MobclickAgent.onProfileSignOff();
    }
}
