package com.lorbemex.btdownload;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.lorbemex.btdownload.ui.activitys.LaunchActivity;
import com.lorbemex.btdownload.ui.activitys.MainActivity;
import com.lorbemex.btdownload.ui.activitys.WebActivity;
import com.lorbemex.btdownload.utils.SPUtils;
import com.obsarex.xbqcore.ui.login.LoginActivity;

import org.junit.Test;

import java.io.File;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

public class LaunchTest extends Host {

    @Test
    public void firstStartShowsAgreementThenGoesToLogin() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.dialog_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[1].onClick(content);
        assertEquals("file:///android_asset/privacy.html", open(WebActivity.class).getIntent().getStringExtra("url"));

        dialog.findViewById(R.id.tv_ok).performClick();
        idle();
        assertFalse((boolean) SPUtils.getParam("sp_is_first", true));
        open(LoginActivity.class);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void laterStartLogsInWithCachedUserAndLoadsPlugin() {
        login("bob", "pw");
        SPUtils.setParam("sp_is_first", false);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idle();
        open(MainActivity.class);
        assertTrue(new File(launch.getFilesDir(), "movie_plugin.jar").exists());
    }
}
