/*
 * Shows a pull-to-refresh list of houses for the user's city, paged ten at a time from a server. A
 * tap opens the house's detail screen or, when started with style 111, returns the house to the
 * caller after a confirmation. A pull, or the automatic refresh just after creation, calls
 * refreshData, which clears the list and asks for page 1. Scrolling to the end calls
 * onLoadMoreItems for the next page. Both go through getHouseData, whose reply handler runs on the
 * UI thread and appends a page only if it is the next one expected, using allPage as the count of
 * pages shown.
 */
package com.oblatia.fangbang.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.HouseDetailContent;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.taskframework.DCTaskMonitorCallBack;
import com.oblatia.fangbang.utils.ImageUtils;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;
import com.oblatia.fangbang.widget.paginte.PagingListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class TuiJianHouseActivity extends DCFragBaseActivity implements PagingListView.Pagingable {

    /**
     * User read from MyUtils in onCreate; its city id is sent as districtPId with every page
     * request, so it must be set before the first load.
     */
    User currentUser;
    TuiJianAdatper mAdapter;
    ArrayList<HouseDetailContent> mList = new ArrayList<>();
    /**
     * Launch mode taken from the "style" extra; it is -1 when the extra is absent, and only 111
     * switches item taps to the confirm-and-return path.
     */
    int style = 0;

    @Bind(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @Bind(R.id.mListView)
    PagingListView mListView;
    @Bind(R.id.tv_title)
    TextView tv_title;

    /**
     * Number of pages now in mList. The next request is for allPage + 1, and a reply is applied
     * only when its page equals that, so the value goes 0, 1, 2 as non-empty pages arrive and back
     * to 0 on refresh.
     */
    private int allPage = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.tuijian_fangyuan);
        // Must run after setContentView and before any bound field is used below, because the
        // generated binder looks the views up in the inflated layout.
        ButterKnife.bind(this);
        currentUser = MyUtils.getCurrentUser(TuiJianHouseActivity.this);
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        // The layout's own title stays unless a non-empty "title" extra was passed.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        style = intent.getIntExtra("style", -1);
        // style==111 时点击房源确认后把房源返回给调用方

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The list view, not the content view passed in, decides this, so a pull can start
                // only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // 刷新数据
                refreshData();
            }
        });
        mPtrFrameLayout.disableWhenHorizontalMove(true);

        mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.buyhouse_bg)));
        // setDividerHeight takes pixels, so the gap between rows is 20 px whatever the screen
        // density.
        mListView.setDividerHeight(20);

        // The adapter gets the very same ArrayList as mList, so every clear and addAll on mList is
        // what the list shows after notifyDataSetChanged.
        mAdapter = new TuiJianAdatper(mList, TuiJianHouseActivity.this);
        mListView.setAdapter(mAdapter);
        mListView.setPagingableListener(this);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final HouseDetailContent tuiJianHouse = mList.get(position);
                if (style == 111) {
                    new AlertDialog.Builder(getMyActivity()).setMessage("确定发送该房源吗?").setPositiveButton("确定", new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int whichButton) {
                            Intent intent = new Intent();
                            // This putExtra overload requires HouseDetailContent to be
                            // Serializable or Parcelable. The caller reads the house back under
                            // "housebean" with result code 5469, which setResult must record
                            // before finish closes the screen.
                            intent.putExtra("housebean", tuiJianHouse);
                            setResult(5469, intent);
                            finish();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {

                        // Empty handler: the dialog closes on its own and no result is set.
                        public void onClick(DialogInterface dialog, int whichButton) {
                        }
                    }).show();

                } else {
                    Intent intent = new Intent(getMyActivity(), HouseDetailsActivity2.class);
                    // The id is sent as a String, so the detail screen has to read it with
                    // getStringExtra.
                    intent.putExtra("id", String.valueOf(tuiJianHouse.getId()));
                    intent.putExtra("name", tuiJianHouse.getName());
                    System.out.println("iddd--:" + tuiJianHouse.getId());
                    System.out.println("name--:" + tuiJianHouse.getName());
                    startActivity(intent);
                }
            }
        });
        // Posting to the frame runs the first load 200 ms after onCreate returns. autoRefresh
        // shows the header and calls onRefreshBegin, which loads page 1.
        mPtrFrameLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrFrameLayout.autoRefresh();
            }
        }, 200);

    }

    /**
     * Resets paging and empties the list before asking for page 1. The adapter is notified at
     * once, so the list view never lays out the old count against the cleared list.
     */
    private void refreshData() {

        allPage = 0;
        mList.clear();
        mAdapter.notifyDataSetChanged();
        getHouseData(allPage + 1);
    }

    @OnClick({R.id.activity_back})
    void buttonClick(View view) {
        // Only the back control is bound to this method, so the switch has a single case.
        switch (view.getId()) {
            case R.id.activity_back:
                finish();
                break;
        }

    }

    /**
     * Requests one page of ten houses in the background and applies the reply on the UI thread.
     * Every outcome calls refreshComplete and onFinishLoading, so neither the pull header nor the
     * paging footer is left in its loading state.
     */
    public void getHouseData(final int page) {

        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(getMyActivity(), false) {
            @Override
            protected void handleDone(Object returnVal) {
                // The Callable below returns the raw response body, so returnVal is always that
                // String.
                final  String result = (String) returnVal;

                System.out.println(" tuijian-house data-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            mPtrFrameLayout.refreshComplete();
                            // A reply to a page already shown, asked for by a scroll while a refresh
                            // loaded page one, changes nothing.
                            if (page != allPage + 1) {
                                // Example: with allPage at 1, two scroll requests for page 2 may
                                // be in flight. The first reply raises allPage to 2, and the
                                // second then fails 2 == 3 and is dropped, so the same houses are
                                // not added twice.
                                return;
                            }
                            JSONObject jsonObject = new JSONObject(result);
                            if (jsonObject.getBoolean("success")) {
                                JSONArray jarray = jsonObject.getJSONArray("datas");
                                // MyUtils.listData turns the JSON text of the "datas" array into
                                // HouseDetailContent objects.
                                ArrayList<HouseDetailContent> listContent = MyUtils.listData(HouseDetailContent.class,jarray.toString());
                                // An empty page changes nothing in the list and ends the paging.
                                if(listContent.size()>0){
                                    allPage++;
                                    mList.addAll(listContent);
                                    mAdapter.notifyDataSetChanged();
                                    // A full page of 10 tells the list that more may follow. A
                                    // short page, say 7 items, passes false and ends the paging
                                    // just like an empty one.
                                    mListView.onFinishLoading(listContent.size()>=10? true : false);
                                } else {
                                    mListView.onFinishLoading(false);
                                }
                            } else {
                                // A reply with success false also ends the paging and shows the
                                // server's "message" text as a toast.
                                mListView.onFinishLoading(false);
                                String msg = jsonObject.getString("message");
                                Tst.showShort(getMyActivity(), msg);
                            }

                        } catch (Throwable e) {
                            // Any parse or cast error, such as a missing "success" or "datas" key,
                            // lands here. Paging stops, a generic network-error toast appears, and
                            // the list keeps what it already had.
                            mListView.onFinishLoading(false);
                            Tst.showShort(getMyActivity(), "网络错误");
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable cause) {
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed request leaves allPage and mList as they were; only the header
                        // and the paging footer are reset.
                        mPtrFrameLayout.refreshComplete();
                        mListView.onFinishLoading(false);

                    }
                });
                cause.printStackTrace();
            }
        };
        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {

            @Override
            public Object call() throws Exception {

                // The size of 10 sent here matches the threshold of 10 used in handleDone to
                // decide whether another page may exist.
                RequestParams params = MyUtils.buildParams("https://app.server.example/SalesServers1_5/property/GetPropertyInfos.do");

                params.addBodyParameter("size","10");
                params.addBodyParameter("districtPId",currentUser.getCityId());
                params.addBodyParameter("page",String.valueOf(page));
                try {
                    // postSync blocks this worker thread until the server answers; the body it
                    // returns becomes returnVal in handleDone.
                    String result = x.http().postSync(params, String.class);
                    return result;
                } catch (Throwable throwable) {
                    // call() may only throw Exception, while postSync declares Throwable, so the
                    // cause is wrapped.
                    throw new Exception(throwable);
                }
            }
        });
    }

    @Override
    public void onLoadMoreItems() {

        // Example: with 2 pages shown this asks for page 3.
        getHouseData(allPage + 1);
    }


    /// adapter

    private class TuiJianAdatper extends BaseAdapter {
        /**
         * The same list object as the activity's mList, never copied, so getCount and getItem
         * reflect the activity's data as it stands.
         */
        private ArrayList<HouseDetailContent> mList;
        private Context context;

        public TuiJianAdatper(ArrayList<HouseDetailContent> mList, Context context) {
            this.mList = mList;
            this.context = context;
        }

        public ArrayList<HouseDetailContent> getList() {
            return mList;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public HouseDetailContent getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids are not stable across refreshes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Holder pattern: a row is inflated and its four children are looked up once, and
            // recycled convertViews carry their holder in the tag.
            ViewHolder holder = null;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.send_house_item, parent, false);
                holder = new ViewHolder();
                holder.tv_text3 = (TextView) convertView.findViewById(R.id.tv_text3);
                holder.iv_pic = (ImageView) convertView.findViewById(R.id.iv_pic);
                holder.tv_text1 = (TextView) convertView.findViewById(R.id.tv_text1);
                holder.tv_text2 = (TextView) convertView.findViewById(R.id.tv_text2);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            HouseDetailContent item = getItem(position);
            holder.tv_text1.setText(item.getName());
            holder.tv_text3.setText(item.getDname());
            // Example: a price of 8500 gives "均价:8500元/㎡", and MyUtils.setRedSpan is handed the
            // same "8500" text with the builder so that part can be styled.
            String showmsg = "均价:" + item.getPrice() + "元/㎡";
            SpannableStringBuilder ssb = new SpannableStringBuilder(showmsg);
            MyUtils.setRedSpan(String.valueOf(item.getPrice()), ssb);
            holder.tv_text2.setText(ssb);
            // The item's image path is appended to a fixed image host, and ImageLoader loads it
            // asynchronously into this row's ImageView with the options from
            // ImageUtils.getDefaultDio.
            ImageLoader.getInstance().displayImage("http://images.server.example/"+item.getImageUrl(), holder.iv_pic, ImageUtils.getDefaultDio());
            return convertView;
        }

        class ViewHolder {
            public ImageView iv_pic;
            public TextView tv_text1;
            public TextView tv_text2;
            public TextView tv_text3;
        }
    }

}
