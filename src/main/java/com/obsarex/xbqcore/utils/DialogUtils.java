/*
 * Keeps one static loading ProgressDialog. Showing a new one dismisses the previous one, and
 * hideLoading dismisses it and drops the reference.
 */
package com.obsarex.xbqcore.utils;

import android.app.ProgressDialog;
import android.content.Context;

/** One loading dialog at a time; a new one replaces the last. */
public class DialogUtils {
    private static ProgressDialog loadingDialog;

    public static void showLoading(Context context) {
        showLoading(context, null, "加载中...");
    }

    public static void showLoading(Context context, String title, String message) {
        hideLoading();
        loadingDialog = ProgressDialog.show(context, title, message);
    }

    public static void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            // Clearing the reference makes a second hideLoading do nothing.
            loadingDialog = null;
        }
    }
}
