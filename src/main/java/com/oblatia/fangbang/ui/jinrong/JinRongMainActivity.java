/*
 * Lists financial products for the current user's city ten at a time in a pull-to-refresh paging
 * list. A pull, or the automatic refresh posted 200 ms after onCreate, calls refreshData, which
 * resets allPage and the shared list and asks for page 1. Reaching the end of the list calls
 * onLoadMoreItems for page allPage+1. getData sends the request as a background task and applies
 * the reply on the UI thread, where allPage, mList and the adapter change together.
 */
package com.oblatia.fangbang.ui.jinrong;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.JingRongBean;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.taskframework.DCTaskMonitorCallBack;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;
import com.oblatia.fangbang.widget.paginte.PagingListView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class JinRongMainActivity extends DCFragBaseActivity implements PagingListView.Pagingable{

	@Bind(R.id.fragment_ptr_home_ptr_frame)
	PtrFrameLayout mPtrFrameLayout;
	@Bind(R.id.mListView)
	PagingListView mListView;
	/**
	 * The adapter keeps this same list object, so clearing or appending here is what it shows
	 * after notifyDataSetChanged.
	 */
	ArrayList<JingRongBean> mList=new ArrayList<>();
	JingRongAdatper mAdapter;
	User currentUser;
	/**
	 * Pages appended to mList so far. It is 0 after a refresh and grows only when a non-empty
	 * reply for exactly allPage+1 arrives. For example, after pages 1 and 2 it is 2, and the next
	 * request asks for page 3.
	 */
	private int allPage = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.transparencyBar(this);
		setContentView(R.layout.jingrong_main);
		ButterKnife.bind(this);
		currentUser=MyUtils.getCurrentUser(this);
		mPtrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A pull starts a refresh only when mListView is scrolled to its top; the list is
				// checked here, not the content view passed in.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, mListView, header);
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				refreshData();
			}
		});
		// Horizontal drags do not start a pull, so sideways gestures are not taken as a refresh.
		mPtrFrameLayout.disableWhenHorizontalMove(true);
		mListView.setDivider(new ColorDrawable(getResources().getColor(R.color.buyhouse_bg)));
		mListView.setDividerHeight(20);
		mListView.setPagingableListener(this); // 设置加载更多监听
		mAdapter=new JingRongAdatper(mList,this);
		mListView.setAdapter(mAdapter);
		// After 200 ms the frame refreshes by itself, which shows the pull header and runs
		// onRefreshBegin, loading page 1 without any user action.
		mPtrFrameLayout.postDelayed(new Runnable() {
			@Override
			public void run() {
				mPtrFrameLayout.autoRefresh();
			}
		}, 200);
	}

	@OnClick({R.id.activity_back})
	void buttonClick(View view){
		switch (view.getId()){
			case R.id.activity_back:
				finish();
				break;
		}
	}

	public void getData(final int page) {
		System.out.println("pp-"+page);
		DCTaskMonitorCallBack dcTaskMonitor = new DCTaskMonitorCallBack(getMyActivity(), false) {
			@Override
			protected void handleDone(Object returnVal) {
				final String result = (String) returnVal;
				System.out.println(" jingrong data-:" + result);
				// The reply is applied on the UI thread, which is also where refreshData and
				// paging change mList and allPage, so these changes stay in order.
				getMyActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						try {
							// refreshComplete runs for every reply, so the pull header is hidden
							// even when the reply is then dropped by the page check.
							mPtrFrameLayout.refreshComplete();
							// A reply to a page already shown, asked for by a scroll while a refresh
							// loaded page one, changes nothing.
							if (page != allPage + 1) {
								return;
							}
							JSONObject jsonObject = new JSONObject(result);
							if (jsonObject.getBoolean("success")) {
								JSONArray jarray = jsonObject.getJSONArray("datas");
								ArrayList<JingRongBean> listContent = MyUtils.listData(JingRongBean.class, jarray.toString());
								// An empty page leaves allPage unchanged and ends the loading.
								if(listContent.size()>0){
									allPage++;
									mList.addAll(listContent);
									mAdapter.notifyDataSetChanged();
									// 设置是否还有剩余数据，没有了就不显示"加载更多"了
									mListView.onFinishLoading(listContent.size() >= 10 ? true : false);

								} else {
									mListView.onFinishLoading(false);
								}
							}
							else{
								// When success is false, paging stops and the server's message is
								// shown as a toast.
								mListView.onFinishLoading(false);
								String msg = jsonObject.getString("message");
								Tst.showShort(getMyActivity(), msg);
							}
						} catch (Throwable e) {
							// Any parse error or missing field ends the loading state so paging
							// stops; mList and allPage are left as they were.
							mListView.onFinishLoading(false);
						}
					}

				});
			}

			@Override
			protected void handleFailed(Throwable cause) {
				getMyActivity().runOnUiThread(new Runnable() {

					@Override
					public void run() {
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
				// Runs as the monitored task: it posts size 10, the user's city id and the page
				// number. Any throwable from the synchronous post is wrapped in an Exception so
				// call can throw it.
				RequestParams params = MyUtils.buildParams("https://app.loans.example/SalesServers1_5/loan/findFinancial.do");
				params.addBodyParameter("size","10");
				params.addBodyParameter("city",currentUser.getCityId());
				params.addBodyParameter("page",String.valueOf(page));
				String result = null;
				try {
					result = x.http().postSync(params,String.class);
					return result;
				} catch (Throwable throwable) {
					throw new Exception(throwable);
				}
			}
		});
	}

	/**
	 * Clearing and notifying before the request empties the visible list at once. allPage becomes
	 * 0, so the request is for page 1 and passes the page check in getData.
	 */
	private void refreshData() {
		allPage=0;
		mList.clear();
		mAdapter.notifyDataSetChanged();
		getData(allPage+1);
	}

	@Override
	public void onLoadMoreItems() {
		getData(allPage+1);
	}

	/**
	 * Adapter over the activity's mList. Each row shows five text fields of a JingRongBean, and a
	 * tap opens JingRongDetailActivity with that item's id as financialId.
	 */
	private class JingRongAdatper extends BaseAdapter {
		private ArrayList<JingRongBean> mList;
		private Context context;

		public ArrayList<JingRongBean> getList() {
			return mList;
		}

		public JingRongAdatper(ArrayList<JingRongBean> mList, Context context) {
			this.mList = mList;
			this.context = context;
		}


		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// A new row inflates jingrong_item and stores its five TextViews in a ViewHolder tag.
			// A recycled row reads the holder back, so only the setText calls run for it.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.jingrong_item, parent, false);
				viewHolder = new ViewHolder();
				viewHolder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
				viewHolder.tv_item_edu = (TextView) convertView.findViewById(R.id.tv_item_edu);
				viewHolder.tv_lilv = (TextView) convertView.findViewById(R.id.tv_lilv);
				viewHolder.tv_qixian = (TextView) convertView.findViewById(R.id.tv_qixian);
				viewHolder.tv_xcy = (TextView) convertView.findViewById(R.id.tv_xcy);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			final JingRongBean bean=mList.get(position);
			viewHolder.tv_title.setText(bean.getTitle());
			viewHolder.tv_item_edu.setText(bean.getAmounts());
			viewHolder.tv_lilv.setText(bean.getRates());
			viewHolder.tv_qixian.setText(bean.getTerm());
			viewHolder.tv_xcy.setText(bean.getTopic());
			// The listener is set again on every bind, so a recycled row opens the item now at its
			// position, not the item it first showed.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent=new Intent();
					intent.setClass(getMyActivity(),JingRongDetailActivity.class);
					Bundle bundle=new Bundle();
					bundle.putString("financialId",bean.getId());
					intent.putExtras(bundle);
					startActivity(intent);
				}
			});
			return convertView;
		}

		class ViewHolder {
			public TextView tv_title;
			public TextView tv_item_edu;
			public TextView tv_lilv;
			public TextView tv_qixian;
			public TextView tv_xcy;
		}

	}
}
