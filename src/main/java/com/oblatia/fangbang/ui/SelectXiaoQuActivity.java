/*
 * Lets the user pick a residential compound by name and return it to the caller as a result. The
 * screen first lists saved search keywords. A search sends the keyword with the user's token and
 * city to the server and replaces the list with the matches. All rows are Condition objects in one
 * SearchAdatper, and the id sorts them: above 0 a server match, 0 a saved keyword, negative a
 * fixed action row. Choosing a match or pressing the hardware back key sets the result
 * Constant.SELECT_XIAOQU_RESULT with "_id" and "name".
 */
package com.oblatia.fangbang.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.Condition;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.db.SearchVillageHistory;
import com.oblatia.fangbang.constant.Constant;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.taskframework.DCTaskMonitorCallBack;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class SelectXiaoQuActivity extends DCFragBaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Fixed action rows with negative ids, so onItemClick and getView can tell them from data
     * rows. -1 and -2 end the history list, while -3 and -4 are only logged in onItemClick.
     */
    private static final Condition noHistory = new Condition(-1, "无搜索记录");
    private static final Condition clearHistory = new Condition(-2, "清除搜索记录");
    private static final Condition noSearchResult = new Condition(-3, "没有相关的搜索结果，添加小区");
    private static final Condition noMyWant = new Condition(-4, "以上都不是，添加小区");


    @Bind(R.id.list_search)
    ListView mListView;

    @Bind(R.id.search_edit)
    EditText search_edit;

    SearchAdatper mAdapter;

    private SearchVillageHistory mVillageHistory;

    /**
     * Last keyword sent to the server. The request body reads it, and the adapter highlights it in
     * result rows.
     */
    private String keyword = "";

    User currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.select_xiaoqu);
        ButterKnife.bind(this);

        // The current user provides the token and city id sent with each search.
        currentUser = MyUtils.getCurrentUser(this);

        mListView.setAdapter(mAdapter = new SearchAdatper(this));

        mListView.setOnItemClickListener(this);

        mVillageHistory = new SearchVillageHistory(this);
        search_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // This local keyword shadows the field; searchVillage copies it into the field.
                String keyword = v.getText().toString().trim();
                boolean handled = false;
                // An empty or blank entry shows a prompt, hides the keyboard and returns false. A
                // non-empty entry searches only when the action is the IME search key, and then
                // returns true so the editor skips its default action.
                if (TextUtils.isEmpty(keyword)) {
                    Toast.makeText(getApplicationContext(), "请输入关键字", Toast.LENGTH_SHORT).show();
                    MyUtils.closeInputMethod(SelectXiaoQuActivity.this);
                } else {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(SelectXiaoQuActivity.this
                                .getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                        searchVillage(keyword);
                        handled = true;
                    }
                }
                return handled;

            }
        });

        // The list starts with the history rows, so something shows before any search.
        fillHistory();
    }

    private void searchVillage(String keyword) {
        System.out.println("keyword--:" + keyword);
        this.keyword = keyword;
        // The keyword is saved to history before the request, so it stays listed even if the
        // search fails.
        mVillageHistory.insertOrUpdate(keyword);
        DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(getMyActivity(), false) {
            @Override
            protected void handleDone(Object returnVal) {
                // Parsing and the adapter update are posted with runOnUiThread, because the
                // adapter and list view must only change on the UI thread.
                final String result = (String) returnVal;
                getMyActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            JSONObject jsd = new JSONObject(result);
                            // On success, "datas" is turned into Conditions by Gson and replaces
                            // the whole list; otherwise the list is emptied. A JSON error is only
                            // printed and leaves the list as it was.
                            if (jsd.getBoolean("success")) {

                                JSONArray areas = jsd.getJSONArray("datas");
                                Type type = new TypeToken<ArrayList<Condition>>() {
                                }.getType();
                                ArrayList<Condition> listContent = new Gson().fromJson(areas.toString(), type);
                                mAdapter.notifyDataSetChanged(listContent, true);
                            } else {
                                mAdapter.getList().clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

            }

            @Override
            protected void handleFailed(Throwable cause) {
                System.out.println("handleFailed");
                cause.printStackTrace();
            }
        };
        dcTaskMonitor.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                RequestParams requestParams = MyUtils.buildParams("https://app.sample-host.example/SalesServers1_5/homePage/getPlot.do");
                requestParams.addBodyParameter("name", keyword);
                requestParams.addBodyParameter("token", currentUser.getToken());
                requestParams.addBodyParameter("city", currentUser.getCityId());
                System.out.println("executeTaskOnMonitor");
                try {
                    return x.http().postSync(requestParams, String.class);

                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }

    /**
     * 获取搜索历史
     */
    private void fillHistory() {
        // Each saved keyword becomes a row with id 0, and one action row is appended. Three saved
        // keywords give three rows plus clearHistory, while none gives just noHistory. The
        // adapter's content is then replaced.
        List<String> list = mVillageHistory.query();
        List<Condition> conditions = new ArrayList<Condition>();
        for (String s : list) {
            conditions.add(new Condition(0, s));
        }
        if (conditions.size() == 0) {
            conditions.add(noHistory);
        } else {
            conditions.add(clearHistory);
        }
        mAdapter.notifyDataSetChanged(conditions, true);
    }


    // 点击
    @OnClick({R.id.activity_back, R.id.iv_cha})
    void buttonClick(View view) {
        switch (view.getId()) {
            case R.id.activity_back:
                // The title-bar back finishes without calling setResult, unlike the hardware back
                // key.
                finish();
                break;
            case R.id.iv_cha:
                // Clearing the box leaves the list as it is.
                search_edit.setText("");
                break;
            default:
                break;
        }
    }

    // 手机物理返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed here so that exit can set the result; other keys return false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            return true;
        }

        return false;
    }

    private void exit() {
        // Id -11 with an empty name is the result sent when the user leaves without choosing.
        Condition condition=new Condition(-11, "");
        Intent intent = new Intent();
        intent.putExtra("_id", condition.id);
        intent.putExtra("name", condition.name);
        setResult(Constant.SELECT_XIAOQU_RESULT, intent);
        finish();
    }
    private class SearchAdatper extends BaseAdapter {

        private Context context;

        public SearchAdatper(Context context) {
            this.context = context;
        }

        /**
         * Holds every row the list shows. getList hands out this same list, which searchVillage
         * empties directly on an unsuccessful reply.
         */
        private ArrayList<Condition> mList = new ArrayList();


        /**
         * Appends without notifying the list view.
         */
        public void setContentList(ArrayList<Condition> list) {
            this.mList.addAll(list);
        }
        public ArrayList<Condition> getList() {
            return mList;
        }

        @Override
        public int getCount() {
            return mList != null ? mList.size() : 0;
        }

        @Override
        public Condition getItem(int position) {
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
                convertView = LayoutInflater.from(context).inflate(R.layout.search_item, parent, false);
                holder = new ViewHolder();
                holder.tv_search_name = (TextView) convertView.findViewById(R.id.tv_search_name);

                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Condition condition = getItem(position);
            SpannableStringBuilder ssb = new SpannableStringBuilder(condition.name);
            // Server matches highlight the searched keyword, and negative action rows highlight
            // the add-compound phrase. Saved keywords with id 0 show plain text.
            if (condition.id > 0) {
                MyUtils.setLightSpan(keyword, ssb, SelectXiaoQuActivity.this);
            } else if (condition.id < 0) {
                MyUtils.setLightSpan("添加小区", ssb, SelectXiaoQuActivity.this);
            }
            holder.tv_search_name.setText(ssb);

            return convertView;
        }

        class ViewHolder {
            public TextView tv_search_name;
        }

        /**
         * With isRefresh the list is cleared first. Otherwise rows that equals matches to incoming
         * ones are removed before the incoming list is appended, so those rows move to the end:
         * [A, B] merged with [B, C] without refresh becomes [A, B, C]. The view is notified in
         * every case, even for a null or empty list.
         */
        public void notifyDataSetChanged(final List<Condition> models, final boolean isRefresh) {
            if (isRefresh) {
                mList.clear();
            }
            if (models != null && models.size() != 0) {
                for (Condition t : models) {
                    if (mList.contains(t)) {
                        mList.remove(t);
                    }
                }
                mList.addAll(models);
                notifyDataSetChanged();
            } else {
                notifyDataSetChanged();
            }
        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        System.out.println("onItemClickonItemClick");
        // A server match returns its id and name to the caller and closes the screen. A saved
        // keyword searches again, which also refreshes it in history. clearHistory deletes the
        // history and rebuilds the list from it. Rows -3 and -4 only log, and -1 does nothing.
        Condition condition = mAdapter.getItem(position);
        if (condition.id > 0) {
            Intent intent = new Intent();
            intent.putExtra("_id", condition.id);
            intent.putExtra("name", condition.name);
            setResult(Constant.SELECT_XIAOQU_RESULT, intent);
            finish();
        } else {
            switch (condition.id) {
                case -3:
                    System.out.println("tianjia");
                    break;
                case -4:
                    System.out.println("tianjia");
                    break;
                case -2:
                    mVillageHistory.deleteAll();
                    fillHistory();
                    break;
                case 0:
                    // 点击搜索关键字，执行搜索
                    searchVillage(condition.name);
                    break;
                default:
                    break;
            }
        }
    }

}
