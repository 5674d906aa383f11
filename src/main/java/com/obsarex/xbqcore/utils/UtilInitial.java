package com.obsarex.xbqcore.utils;

import android.content.Context;

/** Hands the application context to the utilities; called once the user has accepted the agreement. */
public class UtilInitial {
    private static Context context;

    public static void init(Context context) {
        UtilInitial.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
