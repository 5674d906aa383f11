package com.lorbemex.btdownload;

import android.widget.TextView;

import com.lorbemex.btdownload.ui.activitys.LaunchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** The app's start on this host (mvn test -Dtest=AppStart): the API server stand-in, then LaunchActivity as a device opens it. */
public class AppStart extends Host {
    @Test
    public void start() {
        Robolectric.buildActivity(LaunchActivity.class).setup();
        idle();
        System.out.println(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content)).getText());
    }
}
