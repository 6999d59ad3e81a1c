package com.oblatia.fangbang.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * One shared instance per service class, created on first request with its no-arg constructor.
 */
public class ServiceLocater {
    private static final Map<Class<?>, Object> services = new HashMap<>();

    /**
     * Synchronized so two threads cannot each create an instance. Construction needs an accessible
     * no-arg constructor; on failure nothing is cached and IllegalArgumentException is thrown.
     */
    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            try {
                service = clazz.newInstance();
            } catch (Exception e) {
                throw new IllegalArgumentException("cannot create " + clazz.getName(), e);
            }
            services.put(clazz, service);
        }
        return clazz.cast(service);
    }
}
