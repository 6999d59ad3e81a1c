/*
 * Settings screen whose switches come from the current User, saved as JSON under the user_info
 * preference key. onCreate shows the cache size, turns on the message switch when the user's first
 * flag is unset, and draws both switch images from the user's flags. Each tap in onClick reloads
 * the user, flips one flag or opens a dialog or screen, and writes the user back. Logout posts the
 * token on a background thread; on success it clears the login flags, posts FinishMain and opens
 * the login screen.
 */
package com.oblatia.fangbang.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.eventbean.FinishMain;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.ui.login.LoginThreeActivity;
import com.oblatia.fangbang.ui.seting.AboutUsActivity;
import com.oblatia.fangbang.utils.DataCleanManager;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.NSharedPreferences;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MySettingActivity extends DCFragBaseActivity {
    @Bind(R.id.xx_kg)
    ImageView xxKg;
    @Bind(R.id.sy_kg)
    ImageView syKg;
    @Bind(R.id.tv_cache)
    TextView tvCache;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.setting_main);
        ButterKnife.bind(this);
        // The size text is read once here and refreshed only after a clear in cleraCache.
        tvCache.setText(DataCleanManager.getTotalCacheSize(this));
        User userFist = MyUtils.getCurrentUser(this);
        // isFirst marks that the defaults were applied. Logout resets it to false, so the message
        // switch is turned back on the next time this screen opens after logging in again.
        if (!userFist.isFirst()) {
            userFist.setXX(true);
            userFist.setFirst(true);
            Gson gson = new Gson();
            String userString = gson.toJson(userFist);
            // Saved at once so the defaults stay applied even if the user leaves without tapping
            // anything.
            NSharedPreferences.getInstance(this).update("user_info", userString);
        }
        if (userFist.isXX()) {
            xxKg.setImageResource(R.mipmap.switch_on);
        } else {
            xxKg.setImageResource(R.mipmap.switch_off);
        }
        if (userFist.isSY()) {
            syKg.setImageResource(R.mipmap.switch_on);
        } else {
            syKg.setImageResource(R.mipmap.switch_off);
        }
    }

    @OnClick({R.id.activity_back, R.id.rl_loginout})
    void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.activity_back:
                finish();
                break;
            case R.id.rl_loginout:
                // The positive button starts the logout request; the negative listener is empty,
                // so cancelling only dismisses the dialog.
                new AlertDialog.Builder(getMyActivity()).setMessage("退出登陆?").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        getExecutorService().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The user and token are read on the worker thread at the time
                                    // of the tap, not when the screen opened.
                                    User currentUser = MyUtils.getCurrentUser(getMyActivity());
                                    String token = currentUser.getToken();
                                    RequestParams requestParams = MyUtils.buildParams("https://app.loan-server.example/SalesServers1_5/witkeyUser/logout.do");
                                    requestParams.addBodyParameter("token", token);
                                    final String content = x.http().postSync(requestParams, String.class);
                                    getMyActivity().runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                JSONObject obj = new JSONObject(content);
                                                // A reply with success false does nothing visible:
                                                // no toast appears and the user stays logged in.
                                                if (obj.getBoolean("success")) {
                                                    String msg = obj.getString("message");
                                                    Tst.showShort(getMyActivity(), msg);
                                                    // FinishMain is posted on the default EventBus so a
                                                    // subscriber elsewhere can close the main screen
                                                    // before the login screen opens.
                                                    EventBus.getDefault().post(new FinishMain());
                                                    User userFist = MyUtils.getCurrentUser(MySettingActivity.this);
                                                    userFist.setLogin(false);
                                                    // Clearing first as well as login makes the next
                                                    // visit to this screen reapply the switch defaults
                                                    // in onCreate.
                                                    userFist.setFirst(false);
                                                    Gson gson = new Gson();
                                                    String userString = gson.toJson(userFist);
                                                    NSharedPreferences.getInstance(MySettingActivity.this).update("user_info", userString);
                                                    startActivity(LoginThreeActivity.class);
                                                    // overridePendingTransition is called right after
                                                    // startActivity so that it applies to that
                                                    // transition.
                                                    overridePendingTransition(R.anim.fade, R.anim.hold);
                                                    getMyActivity().finish();
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Tst.showShort(getMyActivity(), "网络错误");
                                            }
                                        }
                                    });
                                } catch (Throwable e) {
                                    e.printStackTrace();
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
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {

                    }
                }).show();
                break;
            default:
                break;
        }

    }

    /**
     * Kept in a field so the negative button's listener can reach the builder that created the
     * dialog.
     */
    AlertDialog.Builder builder;

    private void cleraCache() {
        builder = new AlertDialog.Builder(this).setMessage(
                "确定要清除内存？").setTitle("清除内存").setNegativeButton(
                "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        builder.show().cancel();
                    }
                }).setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The cache is cleared synchronously on the UI thread, then the size is
                        // read again so the label shows what remains.
                        DataCleanManager
                                .clearAllCache(MySettingActivity.this);
                        tvCache.setText(DataCleanManager
                                .getTotalCacheSize(MySettingActivity.this));
                    }
                });
        builder.show();
    }

    @OnClick({R.id.xx_kg, R.id.sy_kg, R.id.tv_cache, R.id.aboutUs})
    public void onClick(View view) {
        // The user is reloaded on every tap, so this handler edits the latest saved copy. It is
        // written back at the end even for the cache and about taps, which leave it unchanged.
        User userFist = MyUtils.getCurrentUser(this);
        switch (view.getId()) {
            case R.id.xx_kg:
                // Flipping the flag and then drawing the image from the new value keeps the image
                // in step with what is saved below.
                userFist.setXX(!userFist.isXX());
                if (userFist.isXX()) {
                    xxKg.setImageResource(R.mipmap.switch_on);
                } else {
                    xxKg.setImageResource(R.mipmap.switch_off);
                }
                break;
            case R.id.sy_kg:
                userFist.setSY(!userFist.isSY());
                if (userFist.isSY()) {
                    syKg.setImageResource(R.mipmap.switch_on);
                } else {
                    syKg.setImageResource(R.mipmap.switch_off);
                }
                break;
            case R.id.tv_cache:
                cleraCache();
                break;
            case R.id.aboutUs:
                Intent intent = new Intent(this, AboutUsActivity.class);
                startActivity(intent);
            default:
                break;
        }
        // Saving after the switch writes the user once per tap, whichever case ran.
        Gson gson = new Gson();
        String userString = gson.toJson(userFist);
        NSharedPreferences.getInstance(this).update("user_info", userString);
    }
}
