/*
 * Shows a list of items fetched for the current user's city and opens ZhuangXiuDetailActivity for
 * a tapped row. onCreate binds the views, attaches the adapter to the shared mList and then calls
 * getData. getData posts the city id on a background task, then back on the UI thread it appends
 * the parsed ZhuangXiuBean items to mList and refreshes the adapter. The back button finishes the
 * activity.
 */
package com.oblatia.fangbang.ui.zhuangxiu;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.bean.ZhuangXiuBean;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.taskframework.DCTaskMonitorCallBack;
import com.oblatia.fangbang.utils.ImageUtils;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ZhuangXiuMainActivity extends DCFragBaseActivity {

    @Bind(R.id.lv_zhuangxiu)
    ListView lv_zhuangxiu;

    User currentUser;
    /**
     * The adapter is given this same list object, so new data must be added into it and followed
     * by notifyDataSetChanged; assigning a new list here would leave the adapter on the old one.
     */
    ArrayList<ZhuangXiuBean> mList = new ArrayList<>();
    ZhuangXiuAdatper mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.zhuangxiu_main);
        // Must follow setContentView, because the binder looks the views up in the inflated layout
        // and throws if a required one is missing.
        ButterKnife.bind(this);
        currentUser = MyUtils.getCurrentUser(this);
        mAdapter = new ZhuangXiuAdatper(mList, this);
        lv_zhuangxiu.setAdapter(mAdapter);
        lv_zhuangxiu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes mList directly, the same list the adapter draws from, so the
                // tapped row and the bean match.
                ZhuangXiuBean bean = mList.get(position);
                Bundle bundle = new Bundle();
                bundle.putString("id", bean.getId());
                bundle.putSerializable("list", bean.getImages());
                startActivity(ZhuangXiuDetailActivity.class, bundle);
            }
        });
        getData();
    }

    @OnClick({R.id.activity_back})
    void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.activity_back:
                finish();
                break;
        }
    }

    private void getData() {
        // handleDone casts its value to String, the type that the Callable below returns.
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(getMyActivity(), true) {
            @Override
            protected void handleDone(Object returnVal) {
                final String result = (String) returnVal;
                // Parsing and the list change run on the UI thread, where ListView adapter data
                // must change.
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Expects success plus a datas array, or success false plus a message;
                            // a missing key throws and lands in the catch below.
                            if (jsonObject.getBoolean("success")) {
                                String datas = jsonObject.getJSONArray("datas").toString();
                                // Appends rather than replaces, so every call adds rows after the
                                // ones already shown.
                                mList.addAll(MyUtils.listData(ZhuangXiuBean.class, datas));
                                mAdapter.notifyDataSetChanged();
                            } else {
                                Tst.showShort(getMyActivity(), jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable cause) {
                // Request failures are only printed; the list keeps its current rows and the user
                // sees no message.
                cause.printStackTrace();
            }
        };
        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams("https://app.server.example/SalesServers1_5/fitment/findDecoration.do");
                params.addBodyParameter("city", currentUser.getCityId());
                // postSync throws Throwable, which Callable.call cannot declare, so it is wrapped
                // in an Exception.
                try {
                    return x.http().postSync(params, String.class);
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }

    /**
     * Reads the activity's mList through its own reference, so it sees every item that getData
     * adds.
     */
    private class ZhuangXiuAdatper extends BaseAdapter {
        private ArrayList<ZhuangXiuBean> mList;
        private Context context;

        public ZhuangXiuAdatper(ArrayList<ZhuangXiuBean> mList, Context context) {
            this.mList = mList;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public ZhuangXiuBean getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A null convertView means there is no recycled row, so the row is inflated once and
            // its three child views are cached in a ViewHolder tag; later rows reuse them without
            // calling findViewById.
            if (convertView == null) {
                // attachToRoot is false because ListView adds the row itself, while parent still
                // supplies the layout params.
                convertView = LayoutInflater.from(context).inflate(R.layout.zhuangxiu_item, parent, false);
                holder = new ViewHolder();
                holder.iv_img = (ImageView) convertView.findViewById(R.id.iv_img);
                holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
                holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            ZhuangXiuBean bean = getItem(position);
            holder.tv_title.setText(bean.getTitle());
            holder.tv_price.setText(bean.getPrice());
            // Loads the bean's first image URL with the default options, which show R.mipmap.empty
            // while loading or on failure.
            ImageLoader.getInstance().displayImage(bean.getImages().get(0), holder.iv_img, ImageUtils.getDefaultDio());
            return convertView;
        }

        class ViewHolder {
            public ImageView iv_img;
            public TextView tv_title;
            public TextView tv_price;
        }
    }
}
