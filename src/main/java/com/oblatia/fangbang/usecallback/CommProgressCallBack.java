/*
 * Implements every xUtils ProgressCallback hook for String results with an empty body, so an
 * instance can be passed to a request as is and subclasses override only the hooks they need.
 */
package com.oblatia.fangbang.usecallback;

import org.xutils.common.Callback;

/**
 * xUtils 带进度的回调，方法都为空，子类按需覆写
 */
public class CommProgressCallBack implements Callback.ProgressCallback<String> {

    @Override
    public void onWaiting() {
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onLoading(long total, long current, boolean isDownloading) {
    }

    @Override
    public void onSuccess(String result) {
    }

    @Override
    public void onError(Throwable ex, boolean isOnCallback) {
    }

    @Override
    public void onCancelled(CancelledException cex) {
    }

    @Override
    public void onFinished() {
    }
}
