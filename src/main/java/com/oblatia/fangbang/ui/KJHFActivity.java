/*
 * Loads the user's quick-reply phrases from the server and lists them; tapping one returns it to
 * the calling screen. onCreate wires the views and starts getData, which posts the token on a
 * background task. The response is parsed on the UI thread into the replies list, which also backs
 * the list adapter, and a tap reads that same list by position.
 */
package com.oblatia.fangbang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.ResLabel;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.constant.HttpUrl;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.taskframework.DCTaskMonitorCallBack;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 快捷回复：点击一条，返回给聊天界面发送
 */
public class KJHFActivity extends DCFragBaseActivity {

    ListView kjhf_listview;
    User currentUser;
    /**
     * Backs the adapter and is read by position in the click handler, so both see the same order.
     */
    private List<String> replies = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.activity_kjhf);
        kjhf_listview = (ListView) findViewById(R.id.kjhf_listview);
        currentUser = MyUtils.getCurrentUser(this);
        findViewById(R.id.activity_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        kjhf_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("name", replies.get(position));
                // The caller receives result code 1001 with the chosen phrase under name; tapping
                // the third row returns replies.get(2).
                setResult(1001, intent);
                finish();
            }
        });
        getData();
    }

    private void getData() {
        // The monitor runs the Callable below off the UI thread and reports its return value or
        // exception through handleDone or handleFailed.
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(getMyActivity(), true) {
            @Override
            protected void handleDone(Object returnVal) {
                final String result = (String) returnVal;
                // handleDone may run on a worker thread, so the list and adapter changes are moved
                // to the UI thread.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsd = new JSONObject(result);
                            if (jsd.getBoolean("success")) {
                                // Only each label's name is kept; the adapter is set after all
                                // names are added, so the list appears in one step.
                                for (ResLabel label : MyUtils.listData(ResLabel.class, jsd.getString("datas"))) {
                                    replies.add(label.name);
                                }
                                kjhf_listview.setAdapter(new ArrayAdapter<String>(getMyActivity(),
                                        android.R.layout.simple_list_item_1, replies));
                            } else {
                                // When success is false the server's message is shown and the list
                                // stays empty.
                                Tst.showShort(getMyActivity(), jsd.getString("message"));
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable cause) {
                // A failed request is only logged; the screen stays empty and shows no message.
                cause.printStackTrace();
            }
        };
        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams(HttpUrl.kjhfUri);
                params.addBodyParameter("token", currentUser.getToken());
                try {
                    return x.http().postSync(params, String.class);
                } catch (Throwable throwable) {
                    // postSync can throw any Throwable, but call() may only throw Exception, so it
                    // is wrapped to reach handleFailed.
                    throw new Exception(throwable);
                }
            }
        });
    }
}
