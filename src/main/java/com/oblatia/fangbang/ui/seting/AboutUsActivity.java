/*
 * Shows the installed version, a customer service phone number and an update status. onCreate
 * reads the installed versionCode into code, then starts two asynchronous xUtils GET requests. One
 * fills tvPhoneNum from a KfPhone response. The other parses a BanBenBean and compares its
 * version_code with code to set the status text and whether the update row is clickable. The phone
 * row dials whatever tvPhoneNum shows, and the update row asks for confirmation before downloading
 * from the BanBenBean's download URL to external storage.
 */
package com.oblatia.fangbang.ui.seting;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.oblatia.fangbang.R;
import com.oblatia.fangbang.bean.BanBenBean;
import com.oblatia.fangbang.bean.KfPhone;
import com.oblatia.fangbang.framework.DCFragBaseActivity;
import com.oblatia.fangbang.utils.DownLoaderFileUtils;
import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.StatusBarUtil;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AboutUsActivity extends DCFragBaseActivity {

    @Bind(R.id.tv_banben)
    TextView tvBanben;
    @Bind(R.id.tv_phoneNum)
    TextView tvPhoneNum;
    @Bind(R.id.tv_bb)
    TextView tvBb;
    @Bind(R.id.ll_gx)
    LinearLayout llGx;


    /**
     * Stays null until the version check succeeds, so onClick() ignores taps on the update row
     * before then.
     */
    BanBenBean banBenBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.transparencyBar(this);
        setContentView(R.layout.activity_about_us);
        // Binding must follow setContentView, because the binder looks up views in the inflated
        // layout.
        ButterKnife.bind(this);
        PackageInfo info = null;
        PackageManager manager = this.getPackageManager();
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        tvBanben.setText("版本号：" + info.versionName);
        // Kept in a field so the version-check callback, which runs later, can compare the
        // server's version_code against it.
        code = info.versionCode;
        initData();
        initCode();

    }

    int code = 0;

    /**
     * 获取版本更新
     */
    private void initCode() {
        String urlStr = "https://app.sample-host.example/VersionUpdate/CheckVersion?app_name=salehelper_fb";
        RequestParams params = MyUtils.buildParams(urlStr);
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // the response body is wrapped in one extra character on each side
                String substr = result.substring(1, result.length() - 1);
                Gson gson = new Gson();
                banBenBean = gson.fromJson(substr, BanBenBean.class);
                // Strictly greater: with an installed code of 5, a server code of 6 shows the
                // new-version text and makes the row clickable, while 5 marks the app current and
                // disables the row.
                if (banBenBean.getVersion_code() > code) {
                    tvBb.setText("有新版本!");
                    llGx.setClickable(true);
                }else {
                    tvBb.setText("已是最新版本");
                    llGx.setClickable(false);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // String concatenation turns a null message into the text "null" rather than
                // failing.
                Toast.makeText(AboutUsActivity.this, "" + ex.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void initData() {

        RequestParams params = new RequestParams("https://app.sample-host.example/SalesServers1_5/homePage/getKfPhone.do");
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Gson gson = new Gson();
                KfPhone kfPhone = gson.fromJson(result, KfPhone.class);
                // Only the first entry of the returned list is shown, and this text is what the
                // phone row later dials.
                tvPhoneNum.setText(kfPhone.getDatas().get(0));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(AboutUsActivity.this, "网络错误", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {

            }
        });
    }

    @OnClick({R.id.activity_back, R.id.ll_kf})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_back:
                this.finish();
                break;
            case R.id.ll_kf:
                // The number is read from the text view at click time.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tvPhoneNum.getText()));
                // ACTION_CALL places the call directly and needs CALL_PHONE; without that grant
                // the tap does nothing, since no permission request is made here.
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent); // 进入到拨号程序
                }
                break;
        }

    }

    @OnClick(R.id.ll_gx)
    public void onClick() {
        if (banBenBean != null) {
            new AlertDialog.Builder(this).setTitle("版本更新")
                    .setMessage("您确定更新应用吗？")
                    .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                        }
                    })
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The download starts only from the confirm button; the cancel button
                            // just closes the dialog.
                            upversion();

                        }
                    }).show();
        }


    }

    private void upversion() {
        // Saves into a fangbang folder under the external storage root, using the URL from the
        // last successful version check.
        DownLoaderFileUtils.xUtilsHttpUtilDonLoadFile(AboutUsActivity.this, banBenBean.getDownload_url(), Environment
                .getExternalStorageDirectory()
                .getAbsolutePath() + "/fangbang");
    }
}
