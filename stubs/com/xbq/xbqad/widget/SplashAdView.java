package com.xbq.xbqad.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** Stand-in for the ad service's launch-screen ad: it shows no ad and calls back at once. */
public class SplashAdView extends FrameLayout {
    public SplashAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Function0<Unit> onFinish) {
        onFinish.invoke();
    }
}
