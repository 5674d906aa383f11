package com.lorbemex.btdownload;

import com.obsarex.xbqcore.utils.CacheUtils;

/** The app's configs, as the last login answered them. */
public class AppConfig {
    public static String getQQ() {
        return CacheUtils.getLoginData().getConfig("qq");
    }

    /** Paid mode: features the user has not bought are limited to free trials. */
    public static boolean isToll() {
        return CacheUtils.getLoginData().getConfigInt("is_toll", 0) == 1;
    }
}
