/*
 * Runs the splash screen: a returning user gets a welcome image fetched for their city, then a
 * five-second skip countdown, then the main screen, while a user without a stored phone number
 * goes straight to YDActivity. onCreate builds the countdown thread, but initView starts it only
 * after the server says a welcome image exists; any other answer or a network error moves on at
 * once. A tap on the image (goTo), a tap on the skip button, the end of the countdown and onStop
 * all race to leave the screen. isOk marks that a tap already left, and finishing in onStop makes
 * later toMainActivity calls open nothing.
 */
package com.oblatia.fangbang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.oblatia.fangbang.MainActivity;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.bean.WelcomBean;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.global.ApplicationManager;
import com.oblatia.fangbang.utils.MyUtils;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class WellcomActivity extends DCFragBaseActivity {


    @Bind(R.id.im)
    ImageView im;
    @Bind(R.id.im_wellcom)
    ImageView imWellcom;
    /**
     * Countdown thread; it is created in onCreate but started only from a positive welcome
     * response, so it may never run.
     */
    private Thread thread;
    private WelcomBean welcomBean;
    private volatile boolean isOk = false;//标识是否已经跳转过
    @Bind(R.id.bt_tiao)
    Button btTiao;
    /**
     * Set only by initImage, so taps on the image before the image request begins are ignored.
     */
    private boolean isCouleClick = false;//标识是否可以点击

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wellcom);
        ButterKnife.bind(this);
        if (!isFirst()) {
            thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // Five ticks of one second each: i = 0 shows 5 and i = 4 shows 1. After the
                    // fifth sleep, about five seconds in, the thread moves on.
                    for (int i = 0; i < 5; i++) {
                        final int finalI = i;
                        // Views may only be touched on the UI thread, so each label update is
                        // posted there. finalI copies i because the inner class needs an
                        // effectively final value.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                btTiao.setText("跳过（" + (5 - finalI) + "）");
                            }
                        });
                        SystemClock.sleep(1000);
                    }
                    // isOk is written on the UI thread and is volatile, so a tap before this check
                    // is seen here.
                    if (!isOk) {
                        toMainActivity();
                    }
                }
            });
            initView();
        } else {
            toMainActivity();
        }


    }

    private void initView() {

        // The city id of the stored user selects which welcome image the server returns.
        User user = MyUtils.getCurrentUser(this);
        RequestParams params = MyUtils.buildParams("http://welcome.example/index.php/Apis/Witkey/WelcomeFigureImgs");
        params.addBodyParameter("city", user.getCityId());
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                welcomBean = gson.fromJson(result, WelcomBean.class);
                // Only a positive answer shows the skip button and the image and starts the
                // countdown; otherwise the screen is left at once, with no countdown.
                if (welcomBean.isBool()) {
                    btTiao.setVisibility(View.VISIBLE);
                    initImage();
                    im.setVisibility(View.VISIBLE);
                    thread.start();
                } else {
                    toMainActivity();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A failed request shows a short network error notice and still moves on, so a
                // network failure does not hold the user on the splash.
                Toast.makeText(WellcomActivity.this, "网络出错", Toast.LENGTH_SHORT).show();
                toMainActivity();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void initImage() {


        // The image loads asynchronously from the URL in the response, so taps are enabled as soon
        // as loading begins, not when it ends.
        ImageLoader.getInstance().displayImage(welcomBean.getMd(), imWellcom);
        isCouleClick = true;

    }

    private void goTo() {
        // Acts only on a welcome answer that said yes; otherwise it falls through to the next
        // screen. Type "1" opens the page at getUrls, while "2" and "3" record the type in
        // ApplicationManager.type before leaving. Any other type does nothing and leaves the
        // countdown to finish. Each branch sets isOk first, so the countdown does not also open a
        // screen.
        if (welcomBean != null && welcomBean.isBool()) {
            if (welcomBean.getType().equals("1")) {//打开网页
                isOk = true;
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("uri", welcomBean.getUrls());
                startActivity(intent);
            } else if (welcomBean.getType().equals("2")) {
                isOk = true;
                ApplicationManager.type = "2";
                toMainActivity();
            } else if (welcomBean.getType().equals("3")) {
                isOk = true;
                ApplicationManager.type = "3";
                toMainActivity();
            }
        }else{
            toMainActivity();
        }
    }

    private void toMainActivity() {
        // a splash already left (finished on stop) opens nothing more
        if (isFinishing()) {
            return;
        }
        // isFirst is checked again here, so the choice between YDActivity and MainActivity follows
        // the stored user at the moment of leaving.
        if (isFirst()) {
            Intent intent = new Intent(this, YDActivity.class);
            startActivity(intent);
        }else{
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Finishing on stop removes the splash from the back stack, so Back from the next screen does
     * not return here; a countdown or response still under way then opens nothing.
     */
    @Override
    protected void onStop() {
        super.onStop();
        finish();
    }

    @OnClick({R.id.im_wellcom, R.id.bt_tiao})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_wellcom:
                if (isCouleClick) {
                    goTo();
                }

                break;
            case R.id.bt_tiao:
                // Marking isOk before leaving keeps the countdown thread from opening the next
                // screen a second time.
                isOk = true;
                toMainActivity();
                break;
        }
    }
    /**
     * 判断是否第一次登陆
     */
    private boolean isFirst() {
        // A user counts as new only when the stored phone number is null; any non-null number,
        // even an empty one, counts as returning.
        User userFist = MyUtils.getCurrentUser(this);
        String num = userFist.getUserPhone();
        if (num == null) {
            return true;
        }
        return false;
    }
}
