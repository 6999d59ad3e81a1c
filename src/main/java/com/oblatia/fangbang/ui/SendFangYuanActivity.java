/*
 * Shows a list view with a coloured 20-pixel divider, backed by an adapter that starts empty.
 * Every row it draws shows the same fixed text. The back view finishes the activity through the
 * bound click handler.
 */
package com.oblatia.fangbang.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.SearchBean;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.utils.StatusBarUtil;

import java.util.ArrayList;

/**
 * 求卖：发送房源界面
 */
public class SendFangYuanActivity extends DCFragBaseActivity {

    @Bind(R.id.sendhouse_listview)
    ListView sendhouse_listview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.send_fangyuan);
        ButterKnife.bind(this);

        sendhouse_listview.setDivider(new ColorDrawable(getResources().getColor(R.color.buyhouse_bg)));
        // setDivider resets the height to the drawable's intrinsic height, so the explicit height
        // in pixels must be set after it.
        sendhouse_listview.setDividerHeight(20);
        // Starting from an empty list, getCount is 0 and no rows show until items are added and
        // the view is refreshed.
        sendhouse_listview.setAdapter(new SendHouseAdatper(new ArrayList<SearchBean>(),this));

    }

    @OnClick({R.id.activity_back})
    void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.activity_back:
                finish();
                break;
        }
    }

    /**
     * Holds the row list by reference; getList exposes that same list, so changes through it
     * affect the adapter directly.
     */
    private class SendHouseAdatper extends BaseAdapter {

        private Context context;
        private ArrayList<SearchBean> mList = null;

        public SendHouseAdatper(ArrayList<SearchBean> mList, Context context) {
            this.mList = mList;
            this.context=context;
        }

        public ArrayList<SearchBean> getList() {
            return mList;
        }

        /**
         * Appends in order without notifying observers, so new rows appear only after
         * notifyDataSetChanged; a null argument throws.
         */
        public void addMore(ArrayList<SearchBean> addList) {
            for (SearchBean bean : addList) {
                mList.add(bean);
            }
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        /**
         * Returns the boxed position rather than the bean, so callers needing the SearchBean must
         * index getList instead.
         */
        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * The position is not used for content: every row, recycled or new, gets the same fixed
         * text in tv_text3.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.send_house_item, parent, false);
                holder = new ViewHolder();
                holder.tv_text3=(TextView) convertView.findViewById(R.id.tv_text3);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.tv_text3.setText("蜀山区  精品小户");
            return convertView;
        }

        /**
         * Only tv_text3 is assigned when a row is inflated; the other three fields stay null.
         */
        class ViewHolder {
            public ImageView iv_image;
            public TextView tv_text1;
            public TextView tv_text2;
            public TextView tv_text3;
        }
    }
}
