package com.obsarex.xbqcore.utils;

import android.app.Activity;
import android.graphics.Color;

public class StatusBarUtil {
    /** Colours the status bar, darkened by alpha (0 keeps the colour, 255 gives black). */
    public static void setColor(Activity activity, int color, int alpha) {
        float keep = 1 - alpha / 255f;
        activity.getWindow().setStatusBarColor(Color.rgb((int) (Color.red(color) * keep),
                (int) (Color.green(color) * keep), (int) (Color.blue(color) * keep)));
    }
}
