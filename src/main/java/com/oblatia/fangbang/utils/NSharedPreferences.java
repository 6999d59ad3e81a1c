/*
 * Wraps one private preferences file for string reads and writes through a single shared instance.
 */
package com.oblatia.fangbang.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide SharedPreferences singleton, bound to the application context.
 */
public class NSharedPreferences {
    private static NSharedPreferences instance;
    private final Context context;
    private final SharedPreferences preferences;

    private NSharedPreferences(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences("fangbang", Context.MODE_PRIVATE);
    }

    // A new application (e.g. a new process) gets a new instance.
    public static synchronized NSharedPreferences getInstance(Context context) {
        Context app = context.getApplicationContext();
        // Compares against the application context, so any Activity or Service context maps to the
        // same instance.
        if (instance == null || instance.context != app) {
            instance = new NSharedPreferences(app);
        }
        return instance;
    }

    public String get(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void update(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a get right after
        // sees the new value.
        preferences.edit().putString(key, value).apply();
    }
}
