/*
 * Process-wide singleton that wraps one private SharedPreferences file. Each call looks the file
 * up through App.get(), so the application object must exist before any read or write.
 */
package com.evletix.maibu.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evletix.maibu.App;

/**
 * SharedPreferences 存储
 */
public class SpUtils {
    private static SpUtils instance;

    private SharedPreferences sp() {
        return App.get().getSharedPreferences("maibu_config", Context.MODE_PRIVATE);
    }

    public static synchronized SpUtils getInstance() {
        if (instance == null) {
            instance = new SpUtils();
        }
        return instance;
    }

    public void put(String key, String value) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        sp().edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public boolean getBoolean(String key, boolean defValue) {
        // Reading a key with a type other than the one it was stored with throws
        // ClassCastException.
        return sp().getBoolean(key, defValue);
    }

    public int getInt(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public void remove(String key) {
        sp().edit().remove(key).apply();
    }

    public void clear() {
        sp().edit().clear().apply();
    }
}
