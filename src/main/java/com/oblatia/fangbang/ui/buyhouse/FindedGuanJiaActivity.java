/*
 * Shows one person's face, name and organisation from a LookGuanJia passed in the launching intent
 * under "guanjia", and opens a private chat with that person when the contact button is tapped.
 * onCreate binds the views before filling them and keeps the object in look so buttonClick can
 * read its id later.
 */
package com.oblatia.fangbang.ui.buyhouse;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.LookGuanJia;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.utils.ImageUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import io.rong.imkit.RongIM;

public class FindedGuanJiaActivity extends DCFragBaseActivity{
	@Bind(R.id.iv_head)
	ImageView iv_head;
	@Bind(R.id.tv_name)
	TextView tv_name;
	@Bind(R.id.tv_company)
	TextView tv_company;
	LookGuanJia look;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.transparencyBar(this);
		setContentView(R.layout.finded_guanjia);
		ButterKnife.bind(this);
		// The extra is cast without a check, so the launching intent has to carry a LookGuanJia
		// under this key.
		look=(LookGuanJia) getIntent().getSerializableExtra("guanjia");
		ImageLoader.getInstance().displayImage(look.getFace(),iv_head, ImageUtils.getRoundDefaultDio(R.mipmap.default_head));
		tv_name.setText(look.getName());
		tv_company.setText(look.getOrgName());
	}

	@OnClick({R.id.button_lianxiguanjia})
	void buttonClick(View view){
		switch (view.getId()){
			case R.id.button_lianxiguanjia:
				System.out.println("lianxi guanjia");
				// The chat opens only when a RongIM instance exists; the target id is the person's
				// numeric id turned into a string, and the title is left empty.
				if(RongIM.getInstance()!=null){
					RongIM.getInstance().startPrivateChat(getMyActivity(), String.valueOf(look.getId()), "");

				}
				break;
		}
	}
}
