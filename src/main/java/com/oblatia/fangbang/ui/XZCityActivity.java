/*
 * Lets the user pick a city from a server list and saves the choice into the stored user. onCreate
 * starts the districts request in initData, then initView shows the current city and sets up the
 * row tap handler. The response fills the list, and when the stored city id is absent from the
 * returned citys list it marks the current city as not yet open. A tap copies that row's id, name,
 * coordinates and demand into the user, writes the user as JSON under user_info and closes the
 * screen.
 */
package com.oblatia.fangbang.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.bean.XZCitysBean;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.NSharedPreferences;
import com.oblatia.fangbang.utils.StatusBarUtil;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 选择城市
 */
public class XZCityActivity extends DCFragBaseActivity {

	@Bind(R.id.cityNow)
	TextView cityNow;      //当前城市
	@Bind(R.id.listview)
	ListView listview;
	@Bind(R.id.activity_back)
	RelativeLayout activityBack;

	private Context context;
	/**
	 * City id of the stored user, set in initView and compared as a string against each returned
	 * city id.
	 */
	private String cityId;
	/**
	 * Last parsed response; the row tap handler reads its datas list, whose order matches the list
	 * rows.
	 */
	private XZCitysBean xzCitysBean;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.transparencyBar(this);
		setContentView(R.layout.activity_xzcity);
		ButterKnife.bind(this);
		context = this;
		initData();

        initView();
    }


	private void initView() {

		final User userFist = MyUtils.getCurrentUser(this);
		cityId = userFist.getCityId();
		cityNow.setText("当前城市：" + userFist.getCity());     //当前城市

		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// position indexes getDatas directly because MyAdapter shows that same list in the
				// same order.
				userFist.setCityId("" + xzCitysBean.getDatas().get(position).getId());
				userFist.setCity(xzCitysBean.getDatas().get(position).getName());
				userFist.setLatitude("" + xzCitysBean.getDatas().get(position).getLatitude());
				userFist.setLongitude("" + xzCitysBean.getDatas().get(position).getLongitude());
				Gson gson = new Gson();
				// The demand list is wrapped in an object under the key datas; an empty list, for
				// example, is stored as {datas:[]}.
				userFist.setDemand("{datas:" + gson.toJson(xzCitysBean.getDatas().get(position).getDemand()) + "}");

				String userString = gson.toJson(userFist);
				System.out.println("userString--" + userString);
				// Writing the whole user as JSON under user_info replaces the stored entry with
				// one that carries the new city.
				NSharedPreferences.getInstance(XZCityActivity.this).update("user_info", userString);

				XZCityActivity.this.finish();
			}
		});


	}

	private void initData() {
		RequestParams params = new RequestParams("https://server.example/SalesServers1_5/homePage/queryDistricts.do");
		x.http().get(params, new Callback.CacheCallback<String>() {
			@Override
			public boolean onCache(String result) {
				// Returning false means the cached text is not taken as the answer, so the network
				// result still drives onSuccess.
				return false;
			}

			@Override
			public void onSuccess(String result) {
				Gson gson = new Gson();
				xzCitysBean = gson.fromJson(result, XZCitysBean.class);
				if (xzCitysBean.isSuccess()) {
					MyAdapter adapter = new MyAdapter(xzCitysBean.getDatas());
					listview.setAdapter(adapter);

					// The current city counts as open only if some entry in getCitys has the same
					// id. Ids are turned into strings, so a stored "12" matches a numeric 12.
					boolean isIn = false;
					for (XZCitysBean.CitysBean city : xzCitysBean.getCitys()) {
						if (cityId.equals("" + city.getId())) {
							isIn = true;
						}
					}
					if (!isIn) {
						// The suffix is appended to the label that initView already set.
						cityNow.setText(cityNow.getText() + "(暂未开通)");
					}
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				Toast.makeText(XZCityActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancelled(CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});
	}

	@OnClick(R.id.activity_back)
	public void onClick() {
		finish();
	}

	class MyAdapter extends BaseAdapter {
		private List<XZCitysBean.DatasBean> citys;

		public MyAdapter(List<XZCitysBean.DatasBean> citys) {
			this.citys = citys;
		}

		@Override
		public int getCount() {
			return citys.size();
		}

		@Override
		public Object getItem(int position) {
			return citys.get(position);
		}

		@Override
		public long getItemId(int position) {
			// Row ids are just positions, matching how the tap handler indexes the data.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			ViewHolder viewHolder;
			// Rows are recycled: a row is inflated and its text view cached in the tag only when
			// convertView is null; otherwise the cached holder is reused.
			if (convertView == null) {
				convertView = View.inflate(context, R.layout.xzcity_list_item, null);
				viewHolder = new ViewHolder();
				viewHolder.textView = (TextView) convertView.findViewById(R.id.city);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			viewHolder.textView.setText(citys.get(position).getName());
			return convertView;
		}
	}

	class ViewHolder {
		private TextView textView;

	}

}
