/*
 * Collects a sell listing (community, layout, price, floor area and a set of extra requirements),
 * then either submits it at once or hands it to RadarActivity. onCreate binds views, seeds two
 * request objects with the user's city and token, loads the layout and requirement choices, and
 * asks the server whether the user is already matched, which sets isBind and the button label.
 * requestSell gathers ids for the apply POST, while requestSell2 gathers display names whose
 * toString becomes the chat message text. Network calls run off the UI thread, and view updates
 * are posted back with runOnUiThread. When matched, a successful apply opens a RongIM private chat
 * with the returned contact, sends the listing there and closes the screen.
 */
package com.oblatia.fangbang.ui.sellhouse;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.GeXingXuQiu;
import com.oblatia.fangbang.bean.LookGuanJia;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.bean.YiXiangHuXing;
import com.oblatia.fangbang.constant.Constant;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.request.SellHouseQuest;
import com.oblatia.fangbang.request.SellHouseQuest2;
import com.oblatia.fangbang.taskframework.DCTaskMonitorCallBack;
import com.oblatia.fangbang.ui.SelectXiaoQuActivity;
import com.oblatia.fangbang.ui.buyhouse.RadarActivity;
import com.oblatia.fangbang.utils.AnimtorUtils;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;
import com.oblatia.fangbang.widget.MyGridView;

import io.rong.imkit.RongIM;
import io.rong.message.RichContentMessage;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SellHouseActivity extends DCFragBaseActivity {

    @Bind(R.id.et_price)
    EditText et_price;
    @Bind(R.id.et_mianji)
    EditText et_mianji;
    @Bind(R.id.tv_xiaoqu_content)
    TextView tv_xiaoqu_content;
    /**
     * Bound from tv_xiaoqu_content2; shows the chosen layout name, which buttonClick reads back
     * both as a required input and as requestSell2's area.
     */
    @Bind(R.id.tv_xiaoqu_content2)
    TextView text_sle_show3;
    @Bind(R.id.menu_container)
    FrameLayout menu_container;
    @Bind(R.id.my_grid)
    MyGridView my_grid;
    @Bind(R.id.buyhouse_lookguanjia)
    Button buyhouse_lookguanjia;

    /**
     * Time of the last accepted apply in netApply2; 0 means none has been accepted yet.
     */
    long timeStart = 0;

    User currentUser;
    LayoutInflater inflater;
    /**
     * requestSell carries ids and is posted by netApply2; requestSell2 carries names for the chat
     * message. Both are also passed as extras to RadarActivity.
     */
    SellHouseQuest requestSell;
    SellHouseQuest2 requestSell2;

    /**
     * Selected requirement ids and, alongside, their names; the grid adds to both on select and
     * removes from both on deselect.
     */
    ArrayList<String> xuqiuSelect = new ArrayList<>();
    ArrayList<String> xuqiuSelect2 = new ArrayList<>();
    /**
     * Set from the community picker result; it stays 0 until one is chosen, and buttonClick
     * refuses to submit while it is 0 or below.
     */
    int xiaoquID = 0;

    /**
     * Filled by getParam; huxingList feeds the layout popup, and xuqiuList backs the grid adapter
     * directly.
     */
    ArrayList<YiXiangHuXing> huxingList = new ArrayList<>();

    ArrayList<GeXingXuQiu> xuqiuList = new ArrayList<>();

    /**
     * Set only when the match check answers state 1; buttonClick uses it to choose between
     * applying directly and opening RadarActivity.
     */
    boolean isBind = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.sell_main);
        // Must follow setContentView so the bound views exist to be found.
        ButterKnife.bind(this);
        currentUser = MyUtils.getCurrentUser(this);
        inflater = LayoutInflater.from(this);
        requestSell = new SellHouseQuest();
        requestSell2 = new SellHouseQuest2();
        // currentUser is dereferenced here, so getCurrentUser must return a user before this
        // screen opens.
        requestSell2.setCity(currentUser.getCityId());
        requestSell2.setToken(currentUser.getToken());
        requestSell.setCity(currentUser.getCityId());
        requestSell.setToken(currentUser.getToken());
        // Starts the option load; results arrive later on the UI thread, so the grid and layout
        // list stay empty until then.
        getParam();
        getExecutorService().execute(new Runnable() {
            @Override
            public void run() {
                RequestParams params = MyUtils.buildParams("https://api.house.example/SalesServers1_5/witkeyUser/isMatch.do");
                params.addBodyParameter("token", currentUser.getToken());
                params.addBodyParameter("city", currentUser.getCityId());
                try {
                    // postSync blocks this worker thread; any failure lands in the empty catch
                    // below, leaving isBind false and the button label as the layout set it.
                    final String result = x.http().postSync(params, String.class);
                    System.out.println("is match--:" + result);
                    getMyActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                JSONObject jsd = new JSONObject(result);
                                boolean success = jsd.getBoolean("success");
                                if (success) {
                                    // A missing state defaults to -1 and takes the else branch; a
                                    // response with success false changes nothing.
                                    int sta = jsd.optInt("state", -1);
                                    if (sta == 1) {
                                        isBind = true;
                                        buyhouse_lookguanjia.setText("联系管家");
                                    } else {
                                        buyhouse_lookguanjia.setText("寻找管家");
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Throwable throwable) {
                }
            }
        });

    }


    @OnClick({R.id.activity_back,R.id.buyhouse_lookguanjia,R.id.rl_sele_xiaoqu,R.id.rl_select_jushi})
    void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.activity_back:
                finish();
                break;
            case R.id.buyhouse_lookguanjia:

                // Checks run in order (requirements, community label, layout label, price, area,
                // community id), and the first failure shows a toast and returns.
                if (xuqiuSelect.size() < 1) {
                    Tst.showShort(getMyActivity(), "请选择个性需求…");
                    return;
                }

                String xiaoqu = tv_xiaoqu_content.getText().toString().trim();
                if (TextUtils.isEmpty(xiaoqu)) {
                    Tst.showShort(getMyActivity(), "请选择小区…");
                    return;
                }
                // xq is set before the remaining checks, so requestSell2 keeps this value even if
                // a later check returns.
                requestSell2.setXq(xiaoqu);
                String huxing = text_sle_show3.getText().toString().trim();
                if (TextUtils.isEmpty(huxing)) {
                    Tst.showShort(getMyActivity(), "请选择户型…");
                    return;
                }
                String price = MyUtils.getEditTextContent(et_price);
                String mianji = MyUtils.getEditTextContent(et_mianji);
                if(TextUtils.isEmpty(price)) {
                    Tst.showShort(getMyActivity(), "请填写价格");
                    return;
                }
                if(TextUtils.isEmpty(mianji)) {
                    Tst.showShort(getMyActivity(), "请填写房屋面积");
                    return;
                }
                if (xiaoquID <= 0) {
                    Tst.showShort(getMyActivity(), "请选择小区");
                    return;
                }

                StringBuilder sbb2 = new StringBuilder();
                if (xuqiuSelect2.size() < 1) {
                    requestSell2.setRequires("");
                } else {
                    for (String ss : xuqiuSelect2) {
                        sbb2.append(ss);
                        sbb2.append(",");
                    }
                    String str = sbb2.toString();
                    // lastIndexOf finds the comma appended after the last name, so ["A","B"] gives
                    // "A,B," and then "A,B".
                    int lastIndexOf = str.lastIndexOf(",");
                    String substring = str.substring(0, lastIndexOf);
                    requestSell2.setRequires(substring);
                }
                requestSell2.setPrice(price);
                requestSell2.setAreas(mianji);

                // requestSell2's area gets the layout name and its spaced gets the community name,
                // replacing the layout name stored when a layout was picked.
                requestSell2.setArea(text_sle_show3.getText().toString().trim());
                requestSell2.setSpaced(xiaoqu);


                StringBuilder sbb = new StringBuilder();
                if (xuqiuSelect.size() < 1) {
                    requestSell.setRequires("");
                } else {
                    // xuqiuSelect is known to be non-empty here because of the first check, so the
                    // joined id list always has at least one entry.
                    for (String ss : xuqiuSelect) {
                        sbb.append(ss);
                        sbb.append(",");
                    }
                    String str = sbb.toString();
                    int lastIndexOf = str.lastIndexOf(",");
                    String substring = str.substring(0, lastIndexOf);
                    requestSell.setRequires(substring);

                }
                // requestSell takes the numeric community id where requestSell2 took the name.
                requestSell.setArea(xiaoquID);
                requestSell.setPrice(price);
                requestSell.setAreas(mianji);
                if (isBind) {
                    netApply2();
                } else {
                    Intent intent = new Intent(this, RadarActivity.class);
                    intent.putExtra("style", 2);
                    intent.putExtra("requestSell", requestSell);
                    intent.putExtra("requestSell2", requestSell2);
                    startActivity(intent);
                }
                break;
            case R.id.rl_sele_xiaoqu:
                Intent intent = new Intent(this, SelectXiaoQuActivity.class);
                // Request code 100 is not checked on return; onActivityResult switches on the
                // result code instead.
                startActivityForResult(intent, 100);
                break;
            case R.id.rl_select_jushi:
                // Hides the soft keyboard before showing the layout list.
                MyUtils.closeInputMethod(getMyActivity());
                showPopwindow3(huxingList);
                break;
        }
    }
    /**
     * Toggles a view's selected flag and swaps its text between the unselected and selected
     * colours.
     */
    private void processText(TextView textview){
        if (textview.isSelected()) {
            textview.setSelected(false);
            textview.setTextColor(getResources().getColor(R.color.buyhouse_home_ziti_fang));
        } else {
            textview.setSelected(true);
            textview.setTextColor(getResources().getColor(R.color.buyhouse_button_lan));
        }
    }
    /**
     * Shows the layout choices in a popup list; picking a row stores its id in requestSell and its
     * name in requestSell2 and the label, then dismisses.
     */
    private void showPopwindow3(final ArrayList<YiXiangHuXing> list) {
        // Fades the overlay container to a translucent dark colour; the dismiss listener fades it
        // back to transparent.
        AnimtorUtils.color(menu_container, 0, 0x88000000);
        View view = inflater.inflate(R.layout.buyhouse_popwindow, null);
        ListView mList = (ListView) view.findViewById(R.id.pop_list);
        mList.setAdapter(new HuXingAdatper(list, getMyActivity()));
        final PopupWindow window = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The same list object backs the adapter, so position indexes the row that was
                // tapped.
                YiXiangHuXing huxing = list.get(position);
                requestSell.setSpaced(huxing.getId());
                requestSell2.setSpaced(huxing.getName());
                text_sle_show3.setText(huxing.getName());
                window.dismiss();
            }
        });

        // Focusable so the popup takes key and touch input ahead of the activity while shown.
        window.setFocusable(true);
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        window.setBackgroundDrawable(dw);
        window.setAnimationStyle(R.style.mypopwindow_anim_style);
        // 设置popWindow的显示和消失动画
        view.measure(0, 0);
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        // showAsDropDown places the popup below the anchor's bottom edge; the -height offset lifts
        // it by its own height so it ends at that edge, e.g. a 600 px popup moves up 600 px.
        window.showAsDropDown(findViewById(R.id.rl_sellmain), 0, -height);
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, so any screen returning SELECT_XIAOQU_RESULT is handled here;
        // data must then be non-null.
        switch (resultCode) {
            case Constant.SELECT_XIAOQU_RESULT:
                xiaoquID = data.getIntExtra("_id", -1);
                System.out.println("id--" + xiaoquID);
                String name = data.getStringExtra("name");
                // An id of -11 clears the label while xiaoquID keeps -11, so the xiaoquID <= 0
                // check still stops submission.
                if (xiaoquID == -11) {
                    tv_xiaoqu_content.setText("");
                } else {
                    // An empty name leaves the previous label in place although xiaoquID already
                    // holds the new id.
                    if (!TextUtils.isEmpty(name)) {
                        tv_xiaoqu_content.setText(name);
                    }
                }
                break;
        }
    }

    /**
     * Adapter over the layout options showing each name; the row id is just its position.
     */
    private class HuXingAdatper extends BaseAdapter {

        private ArrayList<YiXiangHuXing> mList;
        private Context context;

        public HuXingAdatper(ArrayList<YiXiangHuXing> list, Context context) {
            this.mList = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public YiXiangHuXing getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and tags a holder only for a new row; recycled rows reuse the holder from
            // their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.list_pop_item_buyhouse, parent, false);
                holder = new ViewHolder();
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            YiXiangHuXing huxing = getItem(position);
            holder.tv_name.setText(huxing.getName());
            return convertView;
        }

        class ViewHolder {
            public TextView tv_name;
        }
    }


    /**
     * Loads the layout and requirement options for the user's city through the task monitor; the
     * POST runs in call() and the parsed results are applied on the UI thread.
     */
    private void getParam() {
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(getMyActivity(), true) {
            @Override
            protected void handleDone(Object returnVal) {
                final String result = (String) returnVal;
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsd = new JSONObject(result);
                            boolean success = jsd.getBoolean("success");
                            // On success, spaceds becomes the layout list and requires2 the
                            // requirement list; both are appended, so running this again would
                            // duplicate entries.
                            if (success) {
                                Gson gg = new Gson();
                                JSONObject datas = jsd.getJSONObject("datas");
                                JSONArray spaceds = datas.getJSONArray("spaceds");
                                JSONArray requires = datas.getJSONArray("requires2");

                                Type type3 = new TypeToken<ArrayList<YiXiangHuXing>>() {
                                }.getType();
                                ArrayList<YiXiangHuXing> listContent3 = gg.fromJson(spaceds.toString(), type3);
                                huxingList.addAll(listContent3);

                                Type type5 = new TypeToken<ArrayList<GeXingXuQiu>>() {
                                }.getType();
                                ArrayList<GeXingXuQiu> listContent5 = gg.fromJson(requires.toString(), type5);
                                xuqiuList.addAll(listContent5);
                                // The adapter holds xuqiuList itself, not a copy.
                                GridAdatper gridAdatper = new GridAdatper(xuqiuList, getMyActivity());
                                my_grid.setAdapter(gridAdatper);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable cause) {
                // Failures are only logged, leaving both option lists empty.
                cause.printStackTrace();
            }
        };
        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams("https://api.house.example/SalesServers1_5/buyhouse/getPropertys.do");
                params.addBodyParameter("cityId", currentUser.getCityId());
                try {
                    String result = x.http().postSync(params, String.class);
                    return result;
                } catch (Throwable throwable) {
                    // Wrapped because call() may only throw Exception, while postSync declares
                    // Throwable.
                    throw new Exception(throwable);
                }
            }
        });
    }


    /**
     * Grid of requirement tags; tapping a tag toggles its selected state and adds or removes its
     * id and name in xuqiuSelect and xuqiuSelect2.
     */
    private class GridAdatper extends BaseAdapter {
        private ArrayList<GeXingXuQiu> mList;
        private Context context;

        public GridAdatper(ArrayList<GeXingXuQiu> list, Context context) {
            this.mList = list;
            this.context = context;
        }

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public GeXingXuQiu getItem(int position) {
            return mList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.getxingxuqiu_item, parent, false);
                holder = new ViewHolder();
                holder.tv_show = (TextView) convertView.findViewById(R.id.tv_show);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final GeXingXuQiu geXingXuQiu = mList.get(position);
            holder.tv_show.setText(geXingXuQiu.getName());
            // A final copy so the click listener can reach the holder's view.
            final ViewHolder finalHolder = holder;
            // The listener is reset on every getView so a recycled row acts on the item now at its
            // position.
            holder.tv_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (finalHolder.tv_show.isSelected()) {
                        finalHolder.tv_show.setSelected(false);
                        finalHolder.tv_show.setTextColor(getResources().getColor(R.color.buyhouse_home_ziti_fang));
                        // remove(Object) drops only the first equal entry.
                        if (xuqiuSelect.contains(geXingXuQiu.getId())) {
                            xuqiuSelect.remove(geXingXuQiu.getId());
                        }

                        if (xuqiuSelect2.contains(geXingXuQiu.getName())) {
                            xuqiuSelect2.remove(geXingXuQiu.getName());
                        }

                    } else {
                        finalHolder.tv_show.setSelected(true);
                        finalHolder.tv_show.setTextColor(getResources().getColor(R.color.buyhouse_button_lan));
                        xuqiuSelect.add(geXingXuQiu.getId());
                        xuqiuSelect2.add(geXingXuQiu.getName());
                    }
                }
            });
            return convertView;
        }

        class ViewHolder {
            public TextView tv_show;
        }
    }


    /**
     * Sends the listing in requestSell to the apply endpoint when the user is already matched,
     * then opens a chat with the returned contact and sends the listing text there.
     */
    private void netApply2() {
        // ignore repeated taps within one second
        if (timeStart == 0) {
            timeStart = System.currentTimeMillis();
        } else {
            Long timeEnd = System.currentTimeMillis();
            // Taps at 5000, 5400 and 6200 ms: the first is accepted, the second is dropped since
            // 400 < 1000 and timeStart stays 5000, and the third passes with 1200 and becomes the
            // new start.
            if (timeEnd - timeStart < 1000) {
                return;
            } else {
                timeStart = timeEnd;
            }
        }
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(getMyActivity(), false) {
            @Override
            protected void handleDone(Object returnVal) {
                final String result = (String) returnVal;
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject obj = new JSONObject(result);
                            boolean success = obj.getBoolean("success");
                            if (success) {
                                JSONObject object = obj.getJSONObject("datas");
                                // Missing fields fall back to 0 or empty strings instead of
                                // throwing.
                                int id = object.optInt("id", 0);
                                String phone = object.optString("phone", "");
                                String name = object.optString("name", "");
                                String face = object.optString("face", "");
                                String orgName = object.optString("orgName", "");
                                // needId is read from the top-level object, not from datas, and
                                // defaults to -1.
                                int needid = obj.optInt("needId", -1);
                                LookGuanJia lok = new LookGuanJia();
                                lok.setName(name);
                                lok.setId(id);
                                lok.setFace(face);
                                lok.setPhone(phone);
                                lok.setOrgName(orgName);
                                lok.setNeedId(needid);
                                String imageUrl = "http://api.house.example/avatar/fb/Bitmap_2.png";
                                // The chat is opened only when a RongIM instance exists; the
                                // message below is sent either way.
                                if (RongIM.getInstance() != null) {
                                    RongIM.getInstance().startPrivateChat(getMyActivity(), String.valueOf(id), "");
                                }
                                // The message body is requestSell2's toString, and the extra tag
                                // joins needId, e.g. 57 gives "type-2-57".
                                RichContentMessage houseMsg = MyUtils.bulidRichMsg("卖房", requestSell2.toString(), imageUrl,
                                        "type-2-" + String.valueOf(needid));
                                MyUtils.sendRongYunMessage(houseMsg, String.valueOf(id));
                                getMyActivity().finish();
                            } else {
                                // getString throws if message is absent; that exception is caught
                                // below, so neither the toast nor finish runs.
                                String msg = obj.getString("message");
                                Tst.showShort(getMyActivity(), msg);
                                getMyActivity().finish();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable cause) {
                // Failures are only logged; the screen stays open with no toast.
                cause.printStackTrace();
            }
        };
        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams params = MyUtils.buildParams("https://api.house.example/SalesServers1_5/sellers/apply.do");
                params.addBodyParameter("token", requestSell.getToken());
                params.addBodyParameter("city", requestSell.getCity());
                // The int community id is sent as text, e.g. 42 becomes "42".
                params.addBodyParameter("area", String.valueOf(requestSell.getArea()));
                params.addBodyParameter("areas", requestSell.getAreas());
                params.addBodyParameter("price", requestSell.getPrice());
                params.addBodyParameter("spaced", requestSell.getSpaced());
                params.addBodyParameter("requires", requestSell.getRequires());
                try {
                    String result = x.http().postSync(params, String.class);
                    return result;
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }

}
