/*
 * Lets the user edit name, sex and age and change the avatar. onCreate fills the fields from the
 * stored user, and buttonClick dispatches by view id. The confirm button posts the values to
 * updateUser.do on the executor, then on the UI thread saves the returned profile under user_info,
 * posts RefreshHead and closes. A new avatar comes back through onActivityResult: camera (2) or
 * album (3) lead to cropping, and the crop (4) is written to filePath, uploaded, and its URL is
 * then sent to updateUser.do as face.
 */
package com.oblatia.fangbang.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.User;
import com.oblatia.fangbang.eventbean.RefreshHead;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.usecallback.CommProgressCallBack;
import com.oblatia.fangbang.utils.ImageUtils;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.NSharedPreferences;
import com.oblatia.fangbang.utils.StatusBarUtil;
import com.oblatia.fangbang.utils.Tst;
import com.oblatia.fangbang.utils.UpadateImage;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;

import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class PersonInformationEdit extends DCFragBaseActivity {
	@Bind(R.id.iv_set)
	ImageView iv_set;
	@Bind(R.id.ed_sex)
	EditText ed_sex;
	@Bind(R.id.ed_name)
	EditText ed_name;
	@Bind(R.id.ed_age)
	EditText ed_age;
	/**
	 * Each dialog is built anew on every tap and set to null once a choice is made.
	 */
	Dialog sex_dialog;
	Dialog change_head_dialog;
	String submit_name;
	String submit_sex;
	String submit_age;
	String submit_idcard;
	/**
	 * Sex code that is submitted, 1 or 2, defaulting to 1. onCreate and the sex dialog keep it in
	 * step with the text in ed_sex; the code is sent, not the text.
	 */
	int sex = 1;
	/* 头像文件 */
	private String filePath = Environment.getExternalStorageDirectory()
			.toString() + "/uploadimg.jpg";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		StatusBarUtil.transparencyBar(this);
		setContentView(R.layout.person_information_edit);
		ButterKnife.bind(this);

		// The fields are filled once at creation, not on resume, so edits in progress are not
		// overwritten.
		User currentUser = MyUtils.getCurrentUser(this);

		ImageLoader.getInstance().displayImage(currentUser.getHeadUrl(), iv_set,
				ImageUtils.getRoundDefaultDio(R.mipmap.default_head));

		String userName = currentUser.getUserName();
		ed_name.setText(userName);
		int sexxx = currentUser.getSex();
		// A stored sex other than 1 or 2 leaves ed_sex empty and sex at its default of 1.
		if (sexxx == 1) {
			sex = 1;
			ed_sex.setText("男");
		} else if (sexxx == 2) {
			sex = 2;
			ed_sex.setText("女");
		}
		int age = currentUser.getAge();
		ed_age.setText(String.valueOf(age));

	}

	@OnClick({ R.id.activity_back, R.id.bt_sure, R.id.rl_shuru_sex,
			R.id.my_title })
	void buttonClick(View v) {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		switch (v.getId()) {
		case R.id.activity_back:
			// Hides the keyboard through each edit field's window token before closing, whichever
			// field holds the focus.
			imm.hideSoftInputFromWindow(ed_name.getWindowToken(), 0); // 强制隐藏键盘
			imm.hideSoftInputFromWindow(ed_sex.getWindowToken(), 0);
			imm.hideSoftInputFromWindow(ed_age.getWindowToken(), 0);
			finish();
			break;
		case R.id.my_title:

			View change_head_item = getLayoutInflater().inflate(
					R.layout.touxiang_select_dialog, null);
			change_head_dialog = new Dialog(getMyActivity(), R.style.Dialog);
			change_head_dialog.setContentView(change_head_item);
			change_head_item.findViewById(R.id.refuse_photo)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							// The dialog is closed right after the picker starts; the chosen image
							// comes back through onActivityResult.
							UpadateImage.chooseAblum(getMyActivity());
							change_head_dialog.dismiss();
							change_head_dialog = null;
						}
					});
			change_head_item.findViewById(R.id.take_picture)
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							UpadateImage.takePhoto(getMyActivity());
							change_head_dialog.dismiss();
							change_head_dialog = null;
						}
					});
			change_head_dialog.show();

			break;
		case R.id.bt_sure:
			submit_name = MyUtils.getEditTextContent(ed_name);
			ed_name.clearFocus();
			imm.hideSoftInputFromWindow(ed_name.getWindowToken(), 0); // 强制隐藏键盘
			imm.hideSoftInputFromWindow(ed_sex.getWindowToken(), 0); // 强制隐藏键盘
			imm.hideSoftInputFromWindow(ed_age.getWindowToken(), 0);

			submit_age = MyUtils.getEditTextContent(ed_age);
			ed_age.clearFocus();
			submit_sex = MyUtils.getEditTextContent(ed_sex);
			ed_sex.clearFocus();
			// An empty sex text falls back to code 1; otherwise the code already set by onCreate
			// or the dialog is kept.
			if (TextUtils.isEmpty(submit_sex)) {
				sex = 1;
			}

			// Empty values are normalised to "" and are then skipped by the isEmpty checks below,
			// so no name or age parameter is sent for them.
			if (TextUtils.isEmpty(submit_name)) {
				submit_name = "";
			}
			if (TextUtils.isEmpty(submit_age)) {
				submit_age = "";
			}
			if (TextUtils.isEmpty(submit_idcard)) {
				submit_idcard = "";
			}

			// postSync blocks, so the request runs on the executor, and every UI change is passed
			// back through runOnUiThread.
			getExecutorService().execute(new Runnable() {

				@Override
				public void run() {
					User currentUser = MyUtils.getCurrentUser(getMyActivity());
					// The token is read from the stored user when the task runs, not when the
					// button was pressed.
					String token = currentUser.getToken();
					RequestParams requestParams = MyUtils
							.buildParams("https://app.example/SalesServers1_5/witkeyUser/updateUser.do");
					requestParams.addBodyParameter("token", token);
					if (!TextUtils.isEmpty(submit_name)) {
						requestParams.addBodyParameter("name", submit_name);
					}
					if (!TextUtils.isEmpty(submit_age)) {
						requestParams.addBodyParameter("age", submit_age);
					}
					// sex is always sent, unlike name and age.
					requestParams.addBodyParameter("sex", String.valueOf(sex));

					String ccc = "";
					try {
						ccc = x.http().postSync(requestParams, String.class);
						System.out.println("ccc--" + ccc);
						// Copied into a final local so the UI-thread Runnable can capture it.
						final String cc = ccc;
						getMyActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {
								try {
									// A reply that is not JSON, or that lacks success, datas or
									// message, throws here and ends in the catch below with no
									// message shown.
									JSONObject obj = new JSONObject(cc);
									boolean success = obj
											.getBoolean("success");
									if (success) {
										User user = MyUtils
												.getCurrentUser(getMyActivity());
										JSONObject object = obj
												.getJSONObject("datas");
										// Keys missing from datas fall back to 0 or "", and those
										// defaults overwrite the stored user's values.
										int sex = object.optInt("sex", 0);
										String name = object.optString("name",
												"");
										int age = object.optInt("age", 0);
										String idcard = object.optString(
												"idcard", "");
										user.setUserName(name);
										user.setSex(sex);
										user.setAge(age);
										user.setIdcard(idcard);
										String userString = new Gson()
												.toJson(user);
										// The whole user, including the token and head URL kept
										// from before, is stored again as Gson JSON under
										// user_info.
										NSharedPreferences
												.getInstance(getMyActivity())
												.update("user_info",
														userString);
										String msg = obj.getString("message");
										Tst.showShort(getMyActivity(), msg);
										// RefreshHead is posted before the screen closes, so
										// subscribers can reload the changed profile.
										EventBus.getDefault().post(
												new RefreshHead());
										getMyActivity().finish();
									} else {
										String msg = obj.getString("message");
										Tst.showShort(getMyActivity(), msg);
									}
								} catch (Exception e) {
								}
							}
						});
					} catch (Throwable e) {
						// Any Throwable from postSync, not only network failures, ends with the
						// 网络错误 toast.
						getMyActivity().runOnUiThread(new Runnable() {

							@Override
							public void run() {
								Tst.showShort(getMyActivity(), "网络错误");
							}
						});
					}
				}

			});
			break;
		case R.id.rl_shuru_sex:

			View sex_select_item = getLayoutInflater().inflate(
					R.layout.sex_select_dialog, null);
			// Choosing an option sets both the visible text and the sex code; closing the dialog
			// any other way changes neither.
			sex_dialog = new Dialog(getMyActivity(), R.style.Dialog);
			sex_dialog.setContentView(sex_select_item);
			sex_select_item.findViewById(R.id.rl_nan).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {
							ed_sex.setText("男");
							sex = 1;
							sex_dialog.dismiss();
							sex_dialog = null;
						}
					});
			sex_select_item.findViewById(R.id.rl_nv).setOnClickListener(
					new View.OnClickListener() {

						@Override
						public void onClick(View v) {

							sex = 2;
							ed_sex.setText("女");
							sex_dialog.dismiss();
							sex_dialog = null;
						}
					});
			sex_dialog.show();

			break;
		default:
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 2:
			// 拍照返回
			String path = UpadateImage.path;

			if (!TextUtils.isEmpty(path)) {
				// The photo location is read from the static UpadateImage.path, not from the
				// result intent, and cropping starts only if that path is set.
				UpadateImage.startPhotoZoom(Uri.fromFile(new File(path)), this);
			}
			break;
		// The album result carries the picked image's URI in data; without data there is nothing
		// to crop.
		case 3:
			// 相册返回
			if (data != null)
				UpadateImage.startPhotoZoom(data.getData(), this);
			break;
		// The crop result holds the image in data's extras, so the upload happens only when data
		// is present.
		case 4:
			// 裁剪返回
			if (data != null)
				uploadAvatar(data);
			break;
		default:
			break;
		}

	}

	/**
	 * 上传服务器
	 */
	private void uploadAvatar(Intent data) {
		// The cropped image arrives as a Bitmap under the "data" extra.
		Bitmap bitmap = (Bitmap) data.getExtras().get("data");
		try {
			File file = new File(filePath);
			FileOutputStream fos = new FileOutputStream(file);
			// Written as a JPEG at quality 100 over any earlier file at filePath, and the stream
			// is closed before the upload reads the file.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
			fos.close();

			RequestParams paramup = new RequestParams(
					"https://app.example/SalesServers1_5/upload/uploadImages.do");
			// A multipart post with the file under the "file" part.
			paramup.setMultipart(true);
			paramup.addBodyParameter("file", file, null);

			// Two steps: this async upload returns the stored image URL in datas, and that URL is
			// then sent as face to updateUser.do.
			x.http().post(paramup, new CommProgressCallBack() {
				@Override
				public void onStarted() {
					super.onStarted();
				}

				@Override
				public void onLoading(long total, long current,
						boolean isDownloading) {
					super.onLoading(total, current, isDownloading);
				}

				@Override
				public void onSuccess(String result) {
					System.out.println("upload--result--:" + result);

					try {
						JSONObject jsonObject = new JSONObject(result);
						boolean success = jsonObject.getBoolean("success");
						if (success) {
							String headurl = jsonObject.getString("datas");
							// The second request uses postSync, which blocks, so it runs on the
							// executor rather than in this callback.
							getExecutorService().execute(new Runnable() {

								@Override
								public void run() {
									User currentUser = MyUtils
											.getCurrentUser(getMyActivity());
									String token = currentUser.getToken();
									RequestParams requestParams = MyUtils
											.buildParams("https://app.example/SalesServers1_5/witkeyUser/updateUser.do");
									requestParams.addBodyParameter("token",
											token);
									requestParams.addBodyParameter("face",
											headurl);
									try {
										final String mContent = x.http().postSync(
												requestParams, String.class);

										getMyActivity().runOnUiThread(
												new Runnable() {

													@Override
													public void run() {
														try {
															JSONObject json = new JSONObject(
																	mContent);
															JSONObject obj = json
																	.getJSONObject("datas");
															// The head URL that is shown and saved is the icon
															// from the update reply, not the datas URL from the
															// upload.
															String hUrl = obj
																	.getString("icon");
															currentUser
																	.setHeadUrl(hUrl);
															String userString = new Gson()
																	.toJson(currentUser);
															NSharedPreferences
																	.getInstance(
																			getMyActivity())
																	.update("user_info",
																			userString);

															ImageLoader
																	.getInstance()
																	.displayImage(
																			hUrl,
																			iv_set,
																			ImageUtils
																					.getRoundDefaultDio(R.mipmap.default_head));
															Tst.showShort(
																	getMyActivity(),
																	"设置成功");
															// Unlike the profile submit, the screen stays open
															// after the avatar changes.
															EventBus.getDefault().post(
																	new RefreshHead());
														} catch (Exception e) {
															e.printStackTrace();
														}
													}
												});
									} catch (Throwable e) {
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
					} catch (Exception e1) {
						// An upload reply that fails to parse is only logged, and a reply with
						// success false does nothing, so the user sees no message.
						e1.printStackTrace();
					}

					super.onSuccess(result);
				}

				@Override
				public void onError(Throwable ex, boolean isOnCallback) {
					System.out.println("upload onError");
					// An upload failure shows the same 网络错误 toast as the submit path.
					Tst.showShort(getMyActivity(), "网络错误");
					super.onError(ex, isOnCallback);
				}

				@Override
				public void onFinished() {
					super.onFinished();
				}
			});

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Only defers to the superclass; no state is saved or released here.
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}
}
