/*
 * Reads and writes the app_settings preferences, choosing the Boolean or the String accessor by
 * the runtime type of the default or the value.
 */
package com.lorbemex.btdownload.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorbemex.btdownload.BasicApp;

/** The app's own settings in SharedPreferences; a value's type follows its default. */
public class SPUtils {
    private static SharedPreferences preferences() {
        return BasicApp.getIntance().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public static Object getParam(String key, Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            return preferences().getBoolean(key, (Boolean) defaultValue);
        }
        // Every default that is not a Boolean is cast to String, so callers must pass a String or
        // null. A null default reads as a String entry.
        return preferences().getString(key, (String) defaultValue);
    }

    public static void setParam(String key, Object value) {
        if (value instanceof Boolean) {
            preferences().edit().putBoolean(key, (Boolean) value).apply();
        } else {
            // apply writes to disk in the background, but later reads in this process already see
            // the new value.
            preferences().edit().putString(key, (String) value).apply();
        }
    }
}
