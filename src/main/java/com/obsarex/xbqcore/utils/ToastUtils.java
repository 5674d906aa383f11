/*
 * Shows a short toast through UtilInitial's context, so init must run first.
 */
package com.obsarex.xbqcore.utils;

import android.widget.Toast;

public class ToastUtils {
    public static void showToast(String msg) {
        Toast.makeText(UtilInitial.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
