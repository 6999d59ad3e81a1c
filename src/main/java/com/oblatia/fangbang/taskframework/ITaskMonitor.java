package com.oblatia.fangbang.taskframework;

/**
 * 任务执行的监控借口
 *
 */
public interface ITaskMonitor {

    /**
     * 正确完成时候被调用
     * @param resultObject
     */
    void done(Object resultObject);
    /**
     * 异常被执行
     * @param cause
     */
    void taskFailed(Throwable cause);

}
