/*
 * Base activity that shows a toast when there is no network at creation, reports resume and pause
 * to Umeng analytics, and offers helpers to start activities by class and to reach ServiceLocater
 * services and a shared executor. Each instance registers a receiver for finishACTION in onCreate
 * and unregisters it in onDestroy. When the broadcast arrives, the instance marks the stored user
 * as logged out and finishes, so one broadcast closes every live subclass instance.
 */
package com.oblatia.fangbang.framework;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.NSharedPreferences;
import com.oblatia.fangbang.utils.NetUtils;
import com.oblatia.fangbang.utils.ServiceLocater;
import com.oblatia.fangbang.utils.ServiceUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.concurrent.ExecutorService;

public abstract class DCFragBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(!NetUtils.isConnected(this)){
            Toast.makeText(this,"亲,当前无网络……", Toast.LENGTH_SHORT).show();
        }
       // myActivity must be set before the receiver is registered, because onReceive uses it to
       // read the user, update preferences and finish.
       myActivity=this;
        IntentFilter filter = new IntentFilter();
        filter.addAction(finishACTION);
        registerReceiver(myReceiver, filter);
    }

    /**
     * When bundle is non-null its extras go into the intent; when it is null, cls starts with no
     * extras.
     */
    protected  void startActivity(Class<?> cls, Bundle bundle){
        Intent intent = new Intent();
        intent.setClass(this, cls);

        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected  void startActivity(Class<?> cls){
        startActivity(cls, null);
    }

    protected <T>T getService(Class<T> clazz) {
        return ServiceLocater.getService(clazz);
    }
    protected ExecutorService getExecutorService() {
        return ServiceUtils.getInstance().getExecutorService();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    public static final String finishACTION = "com.fangbang.finishall.activity";//关闭整个APP
    private Activity myActivity;

    public Activity getMyActivity() {
        return myActivity;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }

    // 收到关闭广播时标记用户为未登录并关闭当前页面
    private  BroadcastReceiver myReceiver=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The user returned by getCurrentUser is dereferenced directly, so it must not be
            // null. The user_info preference is rewritten as JSON only when the login flag
            // actually changes.
            User userFist= MyUtils.getCurrentUser(myActivity);
            if (userFist.isLogin()){
                userFist.setLogin(false);
                Gson gson = new Gson();
                String userString =gson.toJson(userFist);
                NSharedPreferences.getInstance(myActivity).update("user_info",userString);
            }
            myActivity.finish();
        }
    };


}
