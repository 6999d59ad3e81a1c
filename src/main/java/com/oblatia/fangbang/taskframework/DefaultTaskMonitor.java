/*
 * A no-op ITaskMonitor; subclasses override only the callbacks they need.
 */
package com.oblatia.fangbang.taskframework;

public class DefaultTaskMonitor implements ITaskMonitor {
    @Override
    public void done(Object resultObject)  {

    }

    @Override
    public void taskFailed(Throwable cause) {

    }
}
