/*
 * Shows one finished review as read-only. The intent supplies the reviewer's avatar URL, name and
 * a serialized JudgeBean.DatasBean under the key "judebean". onCreate binds the views, lights one
 * star per grade point and picks a mood label for the grade. It also formats the stored seconds
 * timestamp, fills the tag grid through GridAdatper and hides the comment when it is empty.
 * Leaving by the title-bar back button or the system back key opens MainActivity.
 */
package com.oblatia.fangbang.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatia.fangbang.MainActivity;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.JudgeBean;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.utils.ImageUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.widget.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PingJiaTwoActivity extends DCFragBaseActivity {
    @Bind(R.id.iv_head)//头像
    ImageView iv_head;
    @Bind(R.id.tv_name)//名字
    TextView tv_name;
    @Bind(R.id.iv_start1)//1星
    ImageView iv_start1;
    @Bind(R.id.iv_start2)//2星
    ImageView iv_start2;
    @Bind(R.id.iv_start3)//3星
    ImageView iv_start3;
    @Bind(R.id.iv_start4)//4星
    ImageView iv_start4;
    @Bind(R.id.iv_start5)//5星
    ImageView iv_start5;
    @Bind(R.id.et_content)//评语
    TextView et_content;
    @Bind(R.id.my_grid)//标签
    MyGridView my_grid;
    String face;
    String name;
    /**
     * Filled in onCreate in order from star 1 to star 5, so index i holds the (i+1)-th star, and
     * the grade counts how many are selected from the front.
     */
    private List<ImageView> starts = new ArrayList<ImageView>();
    @Bind(R.id.tv_ismy)
    TextView tvIsmy;
    @Bind(R.id.tv_time)
    TextView tvTime;

    /**
     * Built once per activity with the device's default locale and time zone, so the shown time
     * follows those settings.
     */
    SimpleDateFormat myFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.pingjia_guanjia_two);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        face = intent.getStringExtra("face");
        name = intent.getStringExtra("name");
        // The key is spelled "judebean" and must match what the caller puts into the intent.
        JudgeBean.DatasBean datas = (JudgeBean.DatasBean) intent.getSerializableExtra("judebean");
        ImageLoader.getInstance().displayImage(face, iv_head, ImageUtils.getRoundDefaultDio(R.mipmap.default_head));
        tv_name.setText(name);
        starts.add(iv_start1);
        starts.add(iv_start2);
        starts.add(iv_start3);
        starts.add(iv_start4);
        starts.add(iv_start5);
        // The grade is expected in 0..5 because it indexes the five stars. For example, grade 3
        // selects stars 1 to 3 and leaves 4 and 5 unselected.
        int grade = datas.getGrade();
        for (int i = 0; i < grade; i++) {//遍历
            starts.get(i).setSelected(true);
        }
        // Grade 0 clears the label. Values outside 0..5 match no case and leave the label as the
        // layout defines it.
        switch (grade) {
            case 0:
                tvIsmy.setText("");
                break;
            case 1:
                tvIsmy.setText("小失望");
                break;
            case 2:
                tvIsmy.setText("不满意");
                break;
            case 3:
                tvIsmy.setText("一般般");
                break;
            case 4:
                tvIsmy.setText("满意");
                break;
            case 5:
                tvIsmy.setText("很满意");

                break;
        }

        List<String> tagelist = datas.getTagelist();
        String addtime = datas.getAddtime();
        // addtime 以秒为单位
        long addtimeSeconds = Long.parseLong(addtime);
        Date date = new Date(addtimeSeconds*1000);
        final String usetime = myFormat.format(date);
        GridAdatper gridAdatper = new GridAdatper(tagelist, getMyActivity());
        my_grid.setAdapter(gridAdatper);
        tvTime.setText(usetime);

        et_content.setText(datas.getContent());
        // The text is set first, and the view is hidden only when the content is null or empty, so
        // no blank comment box shows.
        if(TextUtils.isEmpty(datas.getContent())){
            et_content.setVisibility(View.GONE);
        }
    }
    //点击
    @OnClick({R.id.activity_back})
    void buttonClick(View view) {
        // Back in the title bar opens MainActivity, then finishes this screen so it does not stay
        // on the stack.
        switch (view.getId()) {
            case R.id.activity_back:
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                finish();
                break;

            default:
                break;
        }

    }


    /**
     * Mirrors the title-bar back: MainActivity is started first, then the default handling
     * finishes this activity.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        super.onBackPressed();
    }


    /**
     * 评价标签适配器
     */
    private class GridAdatper extends BaseAdapter {
        private Context context;
        private List<String> mList;

        //构造函数顺便带进来上下文，后面直接用inflate（new）省事
        public GridAdatper(List<String> list, Context context) {
            this.mList = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public String getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            ViewHolder holder = null;
            if (convertView == null) {
                // Rows are inflated only when the list offers no recycled view. The ViewHolder
                // stored in the tag saves the findViewById call when a row is reused, and each
                // call just sets the tag text for its position.
                convertView = LayoutInflater.from(context).inflate(R.layout.getxingxuqiu_item02, parent, false);
                holder = new ViewHolder();
                holder.tv_show = (TextView) convertView.findViewById(R.id.tv_show);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            String geXingXuQiu = mList.get(position);
            holder.tv_show.setText(geXingXuQiu);
            return convertView;
        }

        class ViewHolder {
            public TextView tv_show;
        }
    }
}
