/*
 * Downloads a file with xUtils into the given path while a horizontal progress dialog that cannot
 * be cancelled is shown. On success it opens the saved file as an Android package through an
 * ACTION_VIEW intent; on error it shows a toast.
 */
package com.oblatia.fangbang.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;

/**
 * 下载文件
 */
public class DownLoaderFileUtils {

    // 把安装包下载到 savePath（文件路径），显示进度，完成后打开安装界面
    public static void xUtilsHttpUtilDonLoadFile(final Context context, String url, String savePath) {
        final ProgressDialog dialog = new ProgressDialog(context);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.setMessage("正在下载...");
        // Not cancelable, so the dialog stays up until onFinished dismisses it.
        dialog.setCancelable(false);
        dialog.show();
        RequestParams params = new RequestParams(url);
        params.setSaveFilePath(savePath);
        x.http().get(params, new Callback.ProgressCallback<File>() {
            @Override
            public void onWaiting() {
            }

            @Override
            public void onStarted() {
            }

            // 进度以 KB 计
            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // Byte counts are converted to KB: a total of 5242880 bytes sets the max to 5120.
                dialog.setMax((int) (total / 1024));
                dialog.setProgress((int) (current / 1024));
            }

            @Override
            public void onSuccess(File result) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.fromFile(result), "application/vnd.android.package-archive");
                // NEW_TASK is required because context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Tst.showShort(context, "下载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error or cancel, so each of those
                // outcomes dismisses the dialog.
                dialog.dismiss();
            }
        });
    }
}
