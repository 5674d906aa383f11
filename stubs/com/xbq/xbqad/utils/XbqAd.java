package com.xbq.xbqad.utils;

import android.content.Context;

/** Stand-in for the ad service: nothing is set up and no ad is shown. */
public class XbqAd {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public void init(Context context, Object configs) {
        }
    }
}
