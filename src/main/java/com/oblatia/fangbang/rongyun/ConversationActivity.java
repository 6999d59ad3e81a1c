/*
 * Shows a RongIM chat with one target in a ConversationFragment under a custom title bar. The
 * target id and conversation type come from the launch intent's data Uri. A KEFU target is
 * labelled as customer service, while any other target has its name and phone loaded in the
 * background. EventBus subscribers handle the events for picking a house, picking a quick reply,
 * calling and rating, and onActivityResult sends the chosen house or reply to sendUserId. The more
 * menu opens a confirmation dialog that closes this chat and opens RadarActivity.
 */
package com.oblatia.fangbang.rongyun;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.HouseDetailContent;
import com.oblatia.fangbang.bean.JudgeBean;
import com.oblatia.fangbang.bean.KJHFBean;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.eventbean.CallPhone;
import com.oblatia.fangbang.eventbean.PingJia;
import com.oblatia.fangbang.eventbean.SelectHouse;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.ui.KJHFActivity;
import com.oblatia.fangbang.ui.PingJiaGuanJiaActivity;
import com.oblatia.fangbang.ui.PingJiaTwoActivity;
import com.oblatia.fangbang.ui.TuiJianHouseActivity;
import com.oblatia.fangbang.ui.buyhouse.RadarActivity;
import com.oblatia.fangbang.utils.AnimtorUtils;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.PhoneUtil;
import com.oblatia.fangbang.utils.StatusBarCompat;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.SystemBarHelper;
import com.oblatia.fangbang.utils.Tst;

import io.rong.imkit.RongIM;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;

import java.util.Locale;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ConversationActivity extends DCFragBaseActivity  {



    /**
     * Taken from the intent's targetId query parameter; an id that starts with KEFU marks a
     * customer-service chat.
     */
    private String mTargetId;
    private String mTargetIds;
    private Conversation.ConversationType mConversationType;
    @Bind(R.id.rl_title)
     RelativeLayout rlTitle;
    @Bind(R.id.tv_name)
     TextView tv_name;
    @Bind(R.id.menu_container)
     FrameLayout menu_container;
    Gson gson = new Gson();
    @Bind(R.id.tv_more)
     RelativeLayout tv_more;
    /**
     * Set by seTitle on a worker thread; it stays null until that request succeeds, and it is
     * never set for KEFU chats.
     */
    String telPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The super call runs first: it shows the no-network toast and registers the finish
        // receiver before this layout is set.
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.activity_conversation);
        ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so the subscriber methods receive events
        // only between those two calls.
        EventBus.getDefault().register(this);
        StatusBarCompat.compat(this, getResources().getColor(R.color.buyhouse_statusbar));
        // On KITKAT and later the title bar is pushed down by the status bar height. The cast
        // requires rlTitle's parent to be a LinearLayout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusHeight = SystemBarHelper.getStatusBarHeight(this);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlTitle.getLayoutParams();
            layoutParams.setMargins(0, statusHeight, 0, 0);
        }
        // currentUser supplies the token that ProcessPingJia posts later.
        currentUser = MyUtils.getCurrentUser(this);
        tv_name = (TextView) findViewById(R.id.tv_name);
        Intent intent = getIntent();
        getIntentDate(intent);
    }


    /**
     * The generated binder sends clicks on both views here: back finishes the activity, and more
     * opens the popup.
     */
    @OnClick({R.id.activity_back, R.id.tv_more})
    void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.activity_back:
                finish();
                break;
            case R.id.tv_more:
                showPopwindow();
                break;
        }
    }
    /**
     * Copy of the target id. Every outgoing message and the rating request use this field.
     */
    String sendUserId;

    /**
     * The data Uri must carry targetId as a query parameter and the type as its last path segment.
     * For example, a segment of private becomes PRIVATE through toUpperCase and valueOf. A missing
     * targetId or an unknown type throws and aborts onCreate.
     */
    private void getIntentDate(Intent intent) {
        mTargetId = intent.getData().getQueryParameter("targetId");
        sendUserId=mTargetId;
        System.out.println("mTargetId-first-"+mTargetId);
        if (mTargetId.startsWith("KEFU")){
            tv_name.setText("客服");
            tv_more.setVisibility(View.GONE);
        }else {
            seTitle(mTargetId);
        }
        mTargetIds = intent.getData().getQueryParameter("targetIds");
        mConversationType = Conversation.ConversationType.valueOf(intent.getData().getLastPathSegment().toUpperCase(Locale.getDefault()));
        enterFragment(mConversationType, sendUserId);
    }
     /**
      * Runs on the shared executor and blocks on postSync for the lookup of this id with type 2.
      * The phone is kept for calls and the name is shown on the UI thread. Any failure in the
      * request or the JSON parsing shows a network-error toast instead.
      */
     public void seTitle(final String mTargetId) {
         getExecutorService().execute(new Runnable() {
             @Override
             public void run() {
                 try {
                     RequestParams params = MyUtils.buildParams("https://api.example/SalesServers1_5/witkeyManage/getUserById.do");
                     params.addBodyParameter("id", mTargetId);
                     params.addBodyParameter("type", "2");
                     try {
                         String result = x.http().postSync(params, String.class);
                         JSONObject obj=new JSONObject(result);
                         // A missing field falls back to an empty string, so a reply without a
                         // name blanks the title instead of failing.
                         final String name=obj.optString("name","");
                         telPhone=obj.optString("phone","");
                         System.out.println("telPhone---"+telPhone);
                         runOnUiThread(new Runnable() {
                             @Override
                             public void run() {
                                 tv_name.setText(name);
                             }
                         });
                     } catch (Throwable e) {
                         System.out.println("throwable-get_guanjia_name-");
                         runOnUiThread(new Runnable() {
                             @Override
                             public void run() {
                                 Tst.showShort(getMyActivity(), "网络错误");
                             }
                         });
                     }
                 } catch (Exception e) {
                     e.printStackTrace();
                 }
             }
         });

    }
    /**
     * The fragment's Uri is built from the package name, the lower-cased type name as a path
     * segment after conversation, and targetId as a query parameter. The fragment then replaces
     * the contents of frag_content.
     */
    private void enterFragment(Conversation.ConversationType mConversationType, String mTargetId) {

        ConversationFragment fragment = new ConversationFragment();

        Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(mConversationType.getName().toLowerCase())
                .appendQueryParameter("targetId", mTargetId).build();

        fragment.setUri(uri);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frag_content, fragment);
        // This commit succeeds even after the state has been saved, but the transaction can then
        // be lost if the activity is restored.
        transaction.commitAllowingStateLoss();

    }
    /**
     * Opens the house picker with request code 11 and style 111. onActivityResult handles its
     * answer by result code only.
     */
    @Subscriber
    private void goToSelectHouse(SelectHouse entity) {
        Intent intent = new Intent(getMyActivity(), TuiJianHouseActivity.class);
        intent.putExtra("style", 111);
        intent.putExtra("title", "发送房源");

        startActivityForResult(intent, 11);
    }

    /**
     * Opens the quick-reply list with request code 1000; a reply is sent only if that screen
     * answers with result code 1001.
     */
    @Subscriber
    private void goToKJHF(KJHFBean entity) {
        Intent intent = new Intent(getMyActivity(), KJHFActivity.class);
        startActivityForResult(intent, 1000);
    }

    /**
     * Does nothing while telPhone is still null, which covers KEFU chats and a pending or failed
     * name lookup.
     */
    @Subscriber
    private void CallPhoneGuanjia(CallPhone entity) {
        if (telPhone!=null){
            PhoneUtil.call(getMyActivity(), telPhone);
        }

    }
    /**
     * Asks the server about sendUserId with the user's token. When success is true, an isJudge of
     * 0 opens PingJiaGuanJiaActivity with the id, and 1 opens PingJiaTwoActivity with the
     * referee's face and name and the parsed datas. Any other value, success false or a failed
     * request only logs.
     */
    @Subscriber
    private void ProcessPingJia(PingJia entity) {
        getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    RequestParams params = MyUtils.buildParams("https://api.example/SalesServers1_5/witkeyManage/JudgeComment.do");
                    params.addBodyParameter("refereeId", sendUserId);
                    params.addBodyParameter("token", currentUser.getToken());
                    try {
                        String result = x.http().postSync(params, String.class);
                        System.out.println("mmcontent-pingjia-"+result);
                        JSONObject jsonObject = new JSONObject(result);
                        JudgeBean bean = new Gson().fromJson(result, JudgeBean.class);

                        if (jsonObject.getBoolean("success")) {
                            MyUtils.closeInputMethod(getMyActivity());
                            int isJudge=jsonObject.optInt("isJudge",-1);
                            if (isJudge==0){//isJudge 0未评价页面,1评价过页面
                                Intent intent =new Intent();
                                intent.putExtra("gunajiaId",sendUserId);
                                intent.setClass(getMyActivity(),PingJiaGuanJiaActivity.class);
                                getMyActivity().startActivity(intent);
                            }else if (isJudge==1){
                                System.out.println("评价过页面");
                                JudgeBean.DatasBean datas = bean.getDatas();
                                JudgeBean.RefereeBean referee=bean.getReferee();
                                Intent intent =new Intent();
                                intent.putExtra("face",referee.getFace());
                                intent.putExtra("name",referee.getName());
                                intent.putExtra("judebean",datas);
                                intent.setClass(getMyActivity(),PingJiaTwoActivity.class);
                                getMyActivity().startActivity(intent);
                            }

                        }
                    } catch (Throwable e) {
                        System.out.println("throwable-pingjia-");

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The house branch depends only on resultCode 5469, whatever request it answers, and it
     * requires data to be non-null. The tag line joins dname, estateNames when non-empty, and each
     * property tag, each followed by a space. For example, dname A, no estate names and tags B and
     * C give "A B C ". The message id is the house id prefixed with XF-.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 5469) {
            HouseDetailContent tuiJianHouse = (HouseDetailContent) data.getSerializableExtra("housebean");
            StringBuilder sbBuild = new StringBuilder();
            sbBuild.append(tuiJianHouse.getDname() + " ");
            String estateNames = tuiJianHouse.getEstateNames();
            if (!TextUtils.isEmpty(estateNames)) {
                sbBuild.append(estateNames + " ");
            }
            if (tuiJianHouse.getPropertyTages() != null) {
                for (int i = 0; i < tuiJianHouse.getPropertyTages().size(); i++) {
                    sbBuild.append(tuiJianHouse.getPropertyTages().get(i).getTage() + " ");
                }
            }
            String content = tuiJianHouse.getName() + "\n均价:" + tuiJianHouse.getPrice() + "㎡\n" + sbBuild.toString();
            RichContentMessage houseMsg = MyUtils.bulidRichMsg(tuiJianHouse.getName(), content, "http://img.example/" + tuiJianHouse.getImageUrl(), "XF-"+String.valueOf(tuiJianHouse.getId()));

            MyUtils.sendRongYunMessage(houseMsg, sendUserId);
        }
        // Sends the reply as a PRIVATE text message to sendUserId. Only a send error is reported
        // to the user, by toast.
        if (requestCode == 1000 && resultCode == 1001) {
            String reply = data.getStringExtra("name");
            TextMessage myTextMessage = TextMessage.obtain(reply);
            Message myMessage = Message.obtain(sendUserId, Conversation.ConversationType.PRIVATE, myTextMessage);
            RongIM.getInstance().sendMessage(myMessage, null, null, new IRongCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {

                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                    Toast.makeText(ConversationActivity.this, "发送失败", Toast.LENGTH_SHORT).show();

                }
            });

        }
    }


    /**
     * Darkens menu_container, shows the change_guanjia_popwindow layout over rl_main, and restores
     * the container colour on dismiss, whether it came from cancel, the change button or a touch
     * outside.
     */
    private void showPopwindow() {


        AnimtorUtils.color(menu_container, 0x00000000, 0x88000000);
        final View view = getLayoutInflater().inflate(R.layout.change_guanjia_popwindow, null);
        final PopupWindow window = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        // measure(0, 0) uses unspecified specs, so the popup gets its natural height before it is
        // shown. With a y offset of minus that height, the popup's bottom edge lines up with
        // rl_main's bottom edge.
        view.measure(0, 0);
        view.getMeasuredWidth();
        int popupHeight = view.getMeasuredHeight();
        window.showAsDropDown(findViewById(R.id.rl_main), 0, -popupHeight);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                AnimtorUtils.color(menu_container, 0x88000000, 0x00000000);

            }
        });
        view.findViewById(R.id.rl_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
        view.findViewById(R.id.change_guanjia).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
                // Confirming finishes this chat first and then opens RadarActivity with style 6;
                // cancelling only closes the dialog.
                new AlertDialog.Builder(getMyActivity())
                        .setMessage("频繁更换管家,24小时内将无法匹配新管家")
                        .setTitle("确定更换管家吗?")
                        .setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {

                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {
                                        finish();
                                        Intent intent = new Intent(getMyActivity(), RadarActivity.class);
                                        intent.putExtra("style", 6);//雷达配管家
                                        startActivity(intent);
                                    }
                                })
                        .setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog,
                                                        int whichButton) {

                                    }
                                }).show();
            }
        });


    }

    /**
     * Unregistering here pairs with the register call in onCreate, so the bus drops this activity
     * once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Loaded in onCreate; ProcessPingJia reads its token on a worker thread.
     */
    User currentUser;
}
