/*
 * Shares one cached thread pool through a singleton created when the class loads; the pool starts
 * threads as tasks need them and reuses idle ones.
 */
package com.oblatia.fangbang.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds the thread pool that all background tasks run on.
 */
public class ServiceUtils {
    private static final ServiceUtils instance = new ServiceUtils();
    private final ExecutorService executorService = Executors.newCachedThreadPool();

    private ServiceUtils() {
    }

    public static ServiceUtils getInstance() {
        return instance;
    }

    public ExecutorService getExecutorService() {
        return executorService;
    }
}
