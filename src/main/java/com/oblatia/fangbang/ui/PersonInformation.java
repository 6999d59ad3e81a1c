/*
 * Shows the stored user's profile read-only, with the avatar, name, sex, age and a masked phone
 * number. onCreate sets up the status bar, the layout and view binding once. onResume re-reads the
 * user each time the screen comes back to the front, for example after returning from
 * PersonInformationEdit, and redraws every field. buttonClick either closes the screen or opens
 * the edit screen.
 */
package com.oblatia.fangbang.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.utils.ImageUtils;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PersonInformation extends DCFragBaseActivity {
	User currentUser;
	@Bind(R.id.iv_set)
	ImageView iv_set;
	@Bind(R.id.tv_name)
	TextView tv_name;
	@Bind(R.id.tv_sex)
	TextView tv_sex;
	@Bind(R.id.tv_age)
	TextView tv_age;
	@Bind(R.id.tv_phone)
	TextView tv_phone;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.transparencyBar(this);
		setContentView(R.layout.person_information);
		// Binding must follow setContentView, because the views are looked up in the inflated
		// layout.
		ButterKnife.bind(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		currentUser = MyUtils.getCurrentUser(this);

		// 加载头像到iv_set
		ImageLoader.getInstance().displayImage(currentUser.getHeadUrl(), iv_set,
				ImageUtils.getRoundDefaultDio(R.mipmap.default_head));
		// The literal text "null" is treated like an empty name, so a name stored as "null" shows
		// blank.
		if (TextUtils.isEmpty(currentUser.getUserName())
				|| "null".equals(currentUser.getUserName())) {
			tv_name.setText("");
		} else {
			tv_name.setText(currentUser.getUserName());
		}
		int sex = currentUser.getSex();
		String sexx = "";
		// Sex code 1 shows 男 and 2 shows 女; any other value, such as 0, leaves the field blank.
		if (sex == 1) {
			sexx = "男";
		} else if (sex == 2) {
			sexx = "女";
		}
		if (TextUtils.isEmpty(sexx)) {
			tv_sex.setText("");
		} else {
			tv_sex.setText(sexx);
		}
		int age = currentUser.getAge();
		// Age is always shown as a number, so an unset age appears as "0".
		tv_age.setText(String.valueOf(age));
		if (TextUtils.isEmpty(currentUser.getUserPhone())) {
			tv_phone.setText("");
		} else {
			// 手机号中间4位用*代替
			String phone = currentUser.getUserPhone();
			// Keeps the first three characters and everything from index 7 on, so 12345678901
			// becomes 123****8901. This needs at least 7 characters, or substring throws.
			tv_phone.setText(phone.substring(0, 3) + "****"
					+ phone.substring(7, phone.length()));

		}
	}

	@OnClick({ R.id.activity_back, R.id.tv_personEdit })
	void buttonClick(View v) {
		switch (v.getId()) {
		case R.id.activity_back:
			finish();
			break;
		case R.id.tv_personEdit:
			Intent intent = new Intent(this, PersonInformationEdit.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

}
