/*
 * Stores the login answer and the user's name and password as Gson JSON strings under two keys in
 * the xbq_cache preferences, and reads them back as objects. canUse compares an enum constant's
 * name with the feature names in the cached login answer.
 */
package com.obsarex.xbqcore.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.obsarex.xbqcore.constants.FeatureEnum;
import com.obsarex.xbqcore.net.common.vo.LoginVo;
import com.obsarex.xbqcore.net.common.vo.UserPassword;

/** The login answer and the user's name and password, kept in SharedPreferences as JSON. */
public class CacheUtils {
    private static final String LOGIN_DATA = "login_data";
    private static final String USER_PASSWORD = "user_password";
    private static final Gson GSON = new Gson();

    private static SharedPreferences preferences() {
        return UtilInitial.getContext().getSharedPreferences("xbq_cache", Context.MODE_PRIVATE);
    }

    private static <T> T get(String key, Class<T> type) {
        // A missing key gives a null string, and Gson returns null for null input, so a getter
        // returns null before any login.
        return GSON.fromJson(preferences().getString(key, null), type);
    }

    /** null clears the entry. */
    private static void put(String key, Object value) {
        // SharedPreferences treats a null string as a removal. apply writes in the background, but
        // later reads in this process see the change at once.
        preferences().edit().putString(key, value == null ? null : GSON.toJson(value)).apply();
    }

    public static LoginVo getLoginData() {
        return get(LOGIN_DATA, LoginVo.class);
    }

    public static void setLoginData(LoginVo loginData) {
        put(LOGIN_DATA, loginData);
    }

    public static UserPassword getUserPassword() {
        return get(USER_PASSWORD, UserPassword.class);
    }

    public static void setUserPassword(UserPassword userPassword) {
        put(USER_PASSWORD, userPassword);
    }

    /** Whether the logged-in user has bought the feature. */
    public static boolean canUse(FeatureEnum feature) {
        LoginVo loginData = getLoginData();
        // Cached features ["BTSEARCH"] make canUse(BTSEARCH) true. No cached login, or a null
        // feature list, gives false.
        return loginData != null && loginData.getFeatures() != null && loginData.getFeatures().contains(feature.name());
    }
}
