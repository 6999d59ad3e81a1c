/*
 * A monitor that also runs its own work. executeTaskOnMonitor hands a Callable to the ServiceUtils
 * executor and can show a MyUtils dialog while it runs. It then sends the result or any Throwable
 * through done/taskFailed to the subclass's handleDone/handleFailed. Those handlers run on the
 * executor thread, so subclasses must post UI work themselves, as AdviceBackActivity does.
 * executeTaskOnMonitor needs the two-argument constructor, because it calls into mActivity.
 */
package com.oblatia.fangbang.taskframework;

import android.app.Activity;
import android.app.Dialog;

import com.oblatia.fangbang.utils.MyUtils;
import com.oblatia.fangbang.utils.ServiceUtils;

import java.util.concurrent.Callable;

public abstract class DCTaskMonitorCallBack extends DefaultTaskMonitor {

    private Activity mActivity;
    private boolean isShowProgress= false;


    public DCTaskMonitorCallBack() {
    }

    public DCTaskMonitorCallBack(Activity mActivity, boolean isShowProgress){
        this.mActivity=mActivity;
        this.isShowProgress = isShowProgress;
    }

    @Override
    public void done(Object resultObject){
        handleDone(resultObject);
    }
    @Override
    public void taskFailed(Throwable cause){
        handleFailed(cause);
    }
    public void executeTaskOnMonitor(final Callable<Object> task){
        final Dialog[] dialogs = new Dialog[1];
        // The dialog is built on the calling thread before the task is queued, even when
        // isShowProgress is false. In that case the worker nulls the slot, so the dismiss
        // runnables skip it.
        dialogs[0] = createPrivateDialog();
        ServiceUtils.getInstance().getExecutorService().execute(new Runnable(){
            @Override
            public void run() {
                if (isShowProgress){
                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            dialogs[0] .show();
                        }
                    });
                }else{
                    dialogs[0] = null ;
                }
                try {
                    // call() blocks this worker thread, and done runs handleDone here as well. If
                    // handleDone throws, the catch below also calls taskFailed.
                    Object retVal = task.call();
                    done(retVal);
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
                    // This receives exceptions from call() and anything thrown by handleDone; the
                    // dialog is dismissed on both paths.
                    taskFailed(e);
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

        });
    }
    protected abstract void handleDone(Object resultObject);
    protected abstract void handleFailed(Throwable cause);

    private Dialog createPrivateDialog() {
        return MyUtils.createDialog(mActivity) ;
    }
}
