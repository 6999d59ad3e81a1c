/*
 * Runs a task supplied by a subclass on whichever thread calls run(). When asked, it also shows a
 * non-cancelable progress dialog, created and shown on the activity's UI thread. It then passes
 * the task's result to the monitor's done, or the thrown Throwable to taskFailed, and posts the
 * dialog's dismissal back to the UI thread. The monitor callbacks run on the calling thread, not
 * the UI thread.
 */
package com.oblatia.fangbang.taskframework;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;

/**
 *
 * 封装了 显示进度 ，处理任务结果，任务异常等行为
 *
 */
public abstract class AbstractMonitorRunnable implements Runnable{

    private ITaskMonitor monitor ;
    private Activity mActivity;
    private boolean isShowProgress = false;
    /**
     *
     * @param monitor
     * @param isShowProgress 是否显示进度
     * @param activity
     */
    public AbstractMonitorRunnable(ITaskMonitor monitor ,boolean isShowProgress ,Activity activity){
        this.monitor=monitor;
        this.mActivity=activity;
        this.isShowProgress = isShowProgress;
    }
    /**
     * 执行任务，并把结果或异常交给监控者
     */
    @Override
    public void run() {
        // A one-element array lets the anonymous UI runnables assign and clear the shared dialog,
        // which a plain local could not allow.
        final Dialog[] dialogs = new Dialog[1];
        if (isShowProgress){
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dialogs[0] = createPrivateDialog() ;
                    dialogs[0].show();
                }
            });
        }else{
            dialogs[0] = null ;
        }
        try {
            Object ret = executeTask();
            if(monitor!=null){
                monitor.done(ret);
            }
            // The dismissal is queued after the show runnable on the same UI thread, so show runs
            // first. With no progress dialog the slot is null and nothing happens.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialogs[0]!= null){
                        dialogs[0].dismiss();
                        dialogs[0] = null ;
                    }
                }
            });
        } catch (Throwable e) {
            // Any Throwable lands here, including one thrown by monitor.done itself, so taskFailed
            // can follow done for the same task; the dialog is still dismissed.
            if(monitor!=null){
                monitor.taskFailed(e);
            }
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (dialogs[0]!= null){
                        dialogs[0].dismiss();
                        dialogs[0] = null ;
                    }
                }
            });
        }
    }

    private Dialog createPrivateDialog() {
        ProgressDialog dialog = new ProgressDialog(mActivity);
        dialog.setMessage("处理中,请稍后……");
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog ;
    }

    protected abstract Object executeTask() throws Throwable;

}
