/*
 * Reads the application's label from the package manager, using the context that UtilInitial.init
 * must set first.
 */
package com.obsarex.xbqcore.utils;

import android.content.Context;

public class PublicUtils {
    /** The application's label. */
    public static String getAppName() {
        Context context = UtilInitial.getContext();
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }
}
