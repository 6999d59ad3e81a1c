/*
 * Shows the details of one financial product whose id arrives as the financialId extra, and leads
 * on to a loan application for it. onCreate sends the request on the executor, and the reply is
 * parsed with Gson on the UI thread. The reply fills one grid with information names, a second
 * grid with process steps, and three text views. The title is kept in a field once loaded so the
 * apply button can pass it along with the id.
 */
package com.oblatia.fangbang.ui.jinrong;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.JingRongDetail;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;
import com.oblatia.fangbang.widget.MyGridView;

import java.util.List;

import org.xutils.http.RequestParams;
import org.xutils.x;

public class JingRongDetailActivity extends DCFragBaseActivity{
	@Bind(R.id.my_grid)
	MyGridView my_grid;
	@Bind(R.id.my_grid2)
	MyGridView my_grid2;
	@Bind(R.id.tv_introduc)
	TextView tv_introduc;
	@Bind(R.id.tv_fb_content)
	TextView tv_fb_content;
	@Bind(R.id.home_title_jinrong)
	TextView home_title_jinrong;

	/**
	 * financialId is set in onCreate from the intent; title is set only after a successful reply,
	 * and is null until then.
	 */
	String financialId,title;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.transparencyBar(this);
		setContentView(R.layout.jingrong_detail);
		ButterKnife.bind(this);
		financialId=getIntent().getExtras().getString("financialId");
		System.out.println("financialId--"+financialId);
		// postSync blocks, so it runs on the executor, and only the view updates are posted back
		// to the UI thread.
		getExecutorService().execute(new Runnable() {
			@Override
			public void run() {
				RequestParams params=MyUtils.buildParams("https://app.loans.example/SalesServers1_5/loan/getFinancial.do");
				params.addBodyParameter("financialId",financialId);
				try {
					final String result= x.http().postSync(params,String.class);
					getMyActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Gson gson=new Gson();
							JingRongDetail bean=gson.fromJson(result,JingRongDetail.class);
							// When success is false the screen stays empty and no message is
							// shown.
							if(bean.isSuccess()){
								GridAdatper gridAdatper=new GridAdatper(bean.getDatas().getInformations(),getMyActivity());
								my_grid.setAdapter(gridAdatper);
								List<String> processs=bean.getDatas().getProcesss();
								GridAdatperTwo adatperTwo=new GridAdatperTwo(processs,getMyActivity());
								my_grid2.setAdapter(adatperTwo);
								tv_introduc.setText(bean.getDatas().getIntroductions());
								title =bean.getDatas().getTitle();
								home_title_jinrong.setText(title);
								tv_fb_content.setText(bean.getDatas().getTopic());
							}
						}
					});
				} catch (Throwable throwable) {
					// Any throwable from the request shows a short toast, and the views stay
					// empty.
					getMyActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Tst.showShort(getMyActivity(), "网络错误");
						}
					});
				}
			}
		});
	}

	@OnClick({R.id.activity_back,R.id.bt_apply_daikuan})
	void buttonClick(View view){
		switch (view.getId()){
			case R.id.activity_back:
				finish();
				break;
			// The application screen gets the id and the loaded title; the title is null if the
			// tap comes before the reply.
			case R.id.bt_apply_daikuan:
				//申请贷款
				Intent intent=new Intent(this,ShenQingDaiKuanActivity.class);
				intent.putExtra("financialId",financialId);
				intent.putExtra("title",title);
				startActivity(intent);
				break;
		}
	}
	/**
	 * Adapter for the first grid: each cell shows the name of one information entry.
	 */
	private class GridAdatper extends BaseAdapter {
		private List<JingRongDetail.DatasBean.InformationsBean> mList;
		private Context context;

		public GridAdatper(List<JingRongDetail.DatasBean.InformationsBean> mList, Context context) {
			this.mList = mList;
			this.context = context;
		}


		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public JingRongDetail.DatasBean.InformationsBean getItem(int position) {
			return mList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A new cell inflates jingrong_item_wenzi and stores its TextView in the tag; a
			// recycled cell reads the holder back and only sets the text.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.jingrong_item_wenzi, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.tv_text=(TextView)convertView.findViewById(R.id.tv_text);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final JingRongDetail.DatasBean.InformationsBean information=mList.get(position);
			viewHolder.tv_text.setText(information.getName());
			return convertView;
		}

		class ViewHolder {
			public TextView tv_text;
		}
	}


	/**
	 * Adapter for the second grid: each cell shows one process-step string unchanged.
	 */
	private class GridAdatperTwo extends BaseAdapter {
		private List<String> mList;
		private Context context;

		public GridAdatperTwo(List<String> mList, Context context) {
			this.mList = mList;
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
			ViewHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.jinrong_grid_item, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.tv_show_text=(TextView)convertView.findViewById(R.id.tv_show_text);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			String content=mList.get(position);
			viewHolder.tv_show_text.setText(content);
			return convertView;
		}

		class ViewHolder {
			public TextView tv_show_text;
		}
	}
}
