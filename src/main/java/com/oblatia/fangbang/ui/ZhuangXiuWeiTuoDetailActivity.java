/*
 * Shows one need, loaded by the id passed in the needid extra, and lets the user mark it as done.
 * Each network call runs synchronously on the executor from getExecutorService, and its result is
 * parsed and shown on the UI thread through runOnUiThread. The first call fills the type, layout
 * and price fields. It also decides from state and status whether the deal button is hidden or
 * shown with a click handler. That handler posts doFinish and, on success, greys out the button
 * and may open the rating screen.
 */
package com.oblatia.fangbang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.NeedBean;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;

import org.json.JSONObject;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ZhuangXiuWeiTuoDetailActivity extends DCFragBaseActivity {
	/**
	 * Id of the need to show, taken from the launching intent.
	 */
	String needid;
	String gunajiaId;
	/**
	 * One Gson instance shared by the response handlers, all of which run on the UI thread.
	 */
	Gson gson = new Gson();

	@Bind(R.id.detail_chengjiao)
	Button detail_chengjiao;
	@Bind(R.id.tv_leixing)
	TextView tv_leixing;
    @Bind(R.id.tv_huxing)
	TextView tv_huxing;
	@Bind(R.id.tv_price)
	TextView tv_price;
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.transparencyBar(this);
		setContentView(R.layout.zhuangxiu_detail);
		ButterKnife.bind(this);

        needid = getIntent().getStringExtra("needid");
		gunajiaId = getIntent().getStringExtra("gunajiaId");
		// An empty or missing needid skips loading entirely, and the fields stay as laid out.
		if(!TextUtils.isEmpty(needid)){
			//获取需求信息
			getExecutorService().execute(new Runnable() {
				@Override
				public void run() {
					RequestParams params = MyUtils.buildParams("https://server.example/SalesServers1_5/witkeyManage/getNeedById.do");
					params.addBodyParameter("needId", needid);
					params.addBodyParameter("category", "4");
					try {
						// postSync blocks this executor thread until the answer arrives or the
						// call throws. Any Throwable, including a network failure, lands in the
						// outer catch and shows a network error.
						final String result = x.http().postSync(params, String.class);
						System.out.println("getDetailBy_NeedId--:" + result);
						getMyActivity().runOnUiThread(new Runnable() {
							@Override
							public void run() {
								try {
									// Malformed JSON or an unparsable datas value only prints a
									// stack trace, and success false does nothing; either way the
									// screen stays unfilled.
									JSONObject jsd = new JSONObject(result);
									if(jsd.getBoolean("success")){
										String content = jsd.getString("datas");
										final NeedBean needBean = gson.fromJson(content,NeedBean.class);
										tv_huxing.setText(needBean.getSpaceName());
										tv_leixing.setText(needBean.getTitle());
										tv_price.setText(needBean.getPrice());
										int state = needBean.getState();
										System.out.println("state--:" + state);
										int status = needBean.getStatus();
										System.out.println("status--:" + status);
										// State 0 hides the deal button, and state 1 with any
										// status but 3 shows it and wires the click. Every other
										// combination, such as state 1 with status 3, leaves the
										// button as laid out.
										if (state == 0) {
											detail_chengjiao.setBackgroundColor(getResources().getColor(R.color.gray));
											detail_chengjiao.setVisibility(View.GONE);
										}else if(state==1&&status!=3){
											detail_chengjiao.setVisibility(View.VISIBLE);
											detail_chengjiao.setBackgroundColor(getResources().getColor(R.color.buyhouse_button_lan));
											detail_chengjiao.setOnClickListener(new View.OnClickListener() {
												@Override
												public void onClick(View v) {
													// Disabling the button first stops a second doFinish
													// request while one is still running.
													detail_chengjiao.setEnabled(false);
													getExecutorService().execute(new Runnable() {
														@Override
														public void run() {
															RequestParams params = MyUtils.buildParams("https://server.example/SalesServers1_5/witkeyManage/doFinish.do");
															// The need's own id from the loaded response is sent
															// here, not the needid extra.
															params.addBodyParameter("id", String.valueOf(needBean.getId()));
															params.addBodyParameter("type", "4");
															try {
																final String result = x.http().postSync(params, String.class);
																System.out.println("is result--:" + result);
																getMyActivity().runOnUiThread(new Runnable() {
																	@Override
																	public void run() {
																		// The answer re-arms the button; a success disables it for good.
																		detail_chengjiao.setEnabled(true);
																		try {
																			JSONObject jsd = new JSONObject(result);
																			if(jsd.getBoolean("success")){
																				//处理完毕以后，该窗口不允许再点击
																				detail_chengjiao.setBackgroundColor(getResources().getColor(R.color.gray));
																				detail_chengjiao.setEnabled(false);
																				//成交后，需要对成交的顾问进行评价，根据isJudge的值判断是否评价过
																				int isJudge = jsd.optInt("isJudge",-1);
																				if(isJudge==0){
																					Intent intent = new Intent();
																					// The rating screen gets the refereeId from the
																					// doFinish response, the needid extra and the number
																					// 4 under type.
																					intent.putExtra("gunajiaId",jsd.getString("refereeId"));
																					intent.putExtra("needId",needid);
																					intent.putExtra("type", 4);
																					intent.setClass(getMyActivity(), PingJiaGuanJiaActivity.class);
																					getMyActivity().startActivity(intent);
																				}else{
																					System.out.println("pingjia guo");
																				}
																			}
																		} catch (Exception e) {
																			e.printStackTrace();
																		}
																	}
																});
															}catch(Throwable e){
																// A failed doFinish call re-enables the button so
																// the user can try again, and shows a network error.
																getMyActivity().runOnUiThread(new Runnable() {
																	@Override
																	public void run() {
																		detail_chengjiao.setEnabled(true);
																		Tst.showShort(getMyActivity(), "网络错误");
																	}
																});
															}
														}
													});
												}
											});
										}
									}
								}catch(Exception e){
									e.printStackTrace();
								}
							}
						});
					}catch(Throwable e){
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
	}
	@OnClick({ R.id.activity_back })
	void buttonClick(View v) {
		// Only the back button is routed here, and it closes the screen.
		switch (v.getId()) {
		case R.id.activity_back:
			this.finish();
			break;
		}
	}
}
