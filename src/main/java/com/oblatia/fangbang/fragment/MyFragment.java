/*
 * Profile tab fragment. When its view is created it binds views through the generated binder,
 * colours and pads for the status bar, and fills the avatar, name and masked phone from the stored
 * user. It subscribes to RefreshHead on the simple EventBus and repeats that fill, so other
 * screens can push updated user info. Header clicks open settings, about, feedback, the online
 * customer-service chat, or the personal information screen.
 */
package com.oblatia.fangbang.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.eventbean.RefreshHead;
import com.oblatia.fangbang.ui.AboutWebView;
import com.oblatia.fangbang.ui.AdviceBackActivity;
import com.oblatia.fangbang.ui.MySettingActivity;
import com.oblatia.fangbang.ui.PersonInformation;
import com.oblatia.fangbang.utils.ImageUtils;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarCompat;
import com.oblatia.fangbang.utils.SystemBarHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.CSCustomServiceInfo;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyFragment extends Fragment {
    @Bind(R.id.rl_titlebg)
    RelativeLayout rlTitlebg;
    @Bind(R.id.myde_head)
    ImageView myde_head;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;

    /**
     * Shared instance held in a static field for the life of the process.
     */
    private static MyFragment frag;

    /**
     * Synchronized so two first calls cannot create two fragments. Every later call hands back the
     * same object, including its bound state.
     */
    public static synchronized MyFragment newInstance() {
        if (frag == null) {
            frag = new MyFragment();
        }
        return frag;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Hide/show tab switching does not run onCreateView again, so the status bar colour is
            // reapplied each time this tab becomes visible.
            StatusBarCompat.compat(getActivity(), getResources().getColor(R.color.buyhouse_statusbar));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Subscriber
    private void refreshHead(RefreshHead entity) {
        // Without a view there is nothing to refresh; onCreateView shows the stored user again.
        if (getView() == null) {
            return;
        }
        // 工具类提供
        User currentUser = MyUtils.getCurrentUser(getActivity());
        // Loads the head URL into myde_head using display options that getRoundDefaultDio builds
        // around default_head.
        ImageLoader.getInstance().displayImage(currentUser.getHeadUrl(), myde_head, ImageUtils.getRoundDefaultDio(R.mipmap.default_head));
        String name = currentUser.getUserName();
        String userPhone = currentUser.getUserPhone();
        // The literal string "null" counts as missing too. In that case the label keeps its
        // previous text rather than being cleared.
        if (!TextUtils.isEmpty(name) && !"null".equals(name)) {
            tv_name.setText(name);
        }
        if (!TextUtils.isEmpty(userPhone) && !"null".equals(userPhone)) {
            // Expects at least seven characters, otherwise substring(7) throws. For example,
            // 12345678901 becomes 123 + **** + 8901, giving 123****8901.
            tv_phone.setText(userPhone.substring(0, 3) + "****" + userPhone.substring(7, userPhone.length()));
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab3_fraghome, container, false);
        // Must run before any bound field below is read; it fills rlTitlebg, myde_head, tv_name
        // and tv_phone.
        ButterKnife.bind(this, view);
        //改变状态栏颜色
        StatusBarCompat.compat(getActivity(), getResources().getColor(R.color.buyhouse_statusbar));

        //适配状态栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            //获得状态栏的高度
            int statusHeight = SystemBarHelper.getStatusBarHeight(getContext());
            // The existing params object is changed in place before first layout. This moves the
            // title background down by the status bar height in pixels.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTitlebg.getLayoutParams();
            layoutParams.setMargins(0, statusHeight, 0, 0);
        }

        // 工具类提供
        User currentUser = MyUtils.getCurrentUser(getActivity());
        // Same fill as refreshHead, so a recreated view shows the stored user without waiting for
        // an event.
        ImageLoader.getInstance().displayImage(currentUser.getHeadUrl(), myde_head,  ImageUtils.getRoundDefaultDio(R.mipmap.default_head));
        String name = currentUser.getUserName();
        String userPhone = currentUser.getUserPhone();
        if(!TextUtils.isEmpty(name)&&!"null".equals(name)){
            tv_name.setText(name);
        }
        if(!TextUtils.isEmpty(userPhone)&&!"null".equals(userPhone)){
            tv_phone.setText(userPhone.substring(0,3)+"****"+userPhone.substring(7,userPhone.length()));
        }

        return view;
    }


    /**
     * 头部 4个点击监听
     *
     * @param view
     */
    @OnClick({R.id.iv_set, R.id.rl_liaojiefb, R.id.my_rl_adviceback, R.id.my_cus_service})
    void buttonMyClick(View view) {
        // Each branch opens its own screen; an id outside the four annotated ones does nothing.
        switch (view.getId()) {
            case R.id.iv_set://设置
                Intent intent = new Intent(getActivity(), MySettingActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_liaojiefb://了解房邦
                Intent aboutIntent = new Intent(getActivity(), AboutWebView.class);
                startActivity(aboutIntent);
                break;
            case R.id.my_rl_adviceback://意见反馈
                Intent adviceIntent = new Intent(getActivity(), AdviceBackActivity.class);
                startActivity(adviceIntent);
                break;
            case R.id.my_cus_service://在线客服
                // The nickname set here is what the customer-service chat shows for the agent
                // side.
                CSCustomServiceInfo csInfo = new CSCustomServiceInfo.Builder().nickName("融云客服").build();
                // Starts RongIM's customer-service conversation from the hosting activity, with
                // 在线客服 as the chat title.
                RongIM.getInstance().startCustomerServiceChat(getActivity(), "YOUR_CUSTOMER_SERVICE_ID", "在线客服", csInfo);
                break;

        }
    }

    @OnClick(R.id.rl_title_in)
    public void onClick() {
        // Tapping the title area opens the personal information screen, where the user details
        // shown here are edited.
        Intent intent = new Intent(getActivity(), PersonInformation.class);
        startActivity(intent);
    }

    //碎片的生命周期
    @Override
    public void onStart() {
        super.onStart();
        // These lifecycle callbacks only print to stdout apart from their super calls.
        System.out.println("myfrag--- onStart myfragmentxxx");
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("myfrag--- onResume ");
    }

    @Override
    public void onStop() {
        super.onStop();
        System.out.println("myfrag--- onStop ");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        System.out.println("myfrag--- onDestroyView ");
        // Clears the bound views; a RefreshHead event arriving after this but before onDestroy()
        // is dropped.
        ButterKnife.unbind(this);
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy ends RefreshHead delivery for this instance. The
        // static frag still refers to it afterwards.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

}
