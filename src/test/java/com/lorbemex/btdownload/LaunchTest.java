/*
 * Drives LaunchActivity and the login and register screens on Robolectric, checking what each
 * start path shows, stores and opens. Each test builds its activity, uses Host.idle to drain the
 * background executors and the main looper before reading results, and uses Host.open to check
 * which screen was started last and to build it. Preferences start empty in each test, so the
 * agreement dialog appears unless a test first sets sp_is_first to false.
 */
package com.lorbemex.btdownload;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.lorbemex.btdownload.ui.activitys.LaunchActivity;
import com.lorbemex.btdownload.ui.activitys.MainActivity;
import com.lorbemex.btdownload.ui.activitys.WebActivity;
import com.lorbemex.btdownload.utils.SPUtils;
import com.google.gson.Gson;
import com.obsarex.xbqcore.net.ApiResponse;
import com.obsarex.xbqcore.net.DataResponse;
import com.obsarex.xbqcore.ui.login.LoginActivity;
import com.obsarex.xbqcore.ui.login.LoginViewModel;
import com.obsarex.xbqcore.ui.login.RegisterActivity;
import com.obsarex.xbqcore.utils.CacheUtils;

import org.junit.Test;

import java.io.File;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.*;

public class LaunchTest extends Host {

    @Test
    public void firstStartShowsAgreementThenGoesToLogin() {
        // The dialog is read straight after setup with no idle, so it is already shown by the time
        // setup returns.
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView content = dialog.findViewById(R.id.dialog_content);
        Spanned text = (Spanned) content.getText();
        ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
        // The first clickable span must cover exactly the bracketed title; links[1] is the second
        // span, and clicking it must start WebActivity with the privacy page from the assets as
        // its url extra.
        assertEquals("《用户协议》", text.subSequence(text.getSpanStart(links[0]), text.getSpanEnd(links[0])).toString());
        links[1].onClick(content);
        assertEquals("file:///android_asset/privacy.html", open(WebActivity.class).getIntent().getStringExtra("url"));

        // Accepting must store sp_is_first as false, start LoginActivity and finish the launch
        // screen; idle runs the background work first so that the stored flag and the started
        // intent are in place.
        dialog.findViewById(R.id.tv_ok).performClick();
        idle();
        assertFalse((boolean) SPUtils.getParam("sp_is_first", true));
        open(LoginActivity.class);
        assertTrue(launch.isFinishing());
    }

    @Test
    public void laterStartLogsInWithCachedUserAndLoadsPlugin() {
        // Registers and logs in bob so that a cached user and the plug-in jar exist; with
        // sp_is_first set to false, the launch takes the later-start path, which must open
        // MainActivity and leave movie_plugin.jar in the files directory.
        login("bob", "pw");
        SPUtils.setParam("sp_is_first", false);
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        idle();
        open(MainActivity.class);
        assertTrue(new File(launch.getFilesDir(), "movie_plugin.jar").exists());
    }

    @Test
    public void cancelClosesTheApp() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // The id is spelled tv_cancle in the layout; the click must finish the activity without
        // any idle.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancle).performClick();
        assertTrue(launch.isFinishing());
    }

    @Test
    public void failedConfigsOrLoginShowTheirToasts() {
        LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
        // ViewModelProviders returns the instance already scoped to this activity, so setValue on
        // the main thread reaches the activity's own observers at once. Gson reads this relaxed
        // JSON with unquoted keys and single quotes.
        LoginViewModel viewModel = ViewModelProviders.of(launch).get(LoginViewModel.class);
        viewModel.configsLiveData.setValue(new Gson().fromJson("{code:1,message:'配置获取失败'}", DataResponse.class));
        assertEquals("配置获取失败", ShadowToast.getTextOfLatestToast());
        // A failed config only shows its message as a toast and does not close the app.
        assertFalse(launch.isFinishing());
        viewModel.loginLiveData.setValue(new Gson().fromJson("{code:1}", ApiResponse.class));
        assertEquals("登录失败，请重新打开应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loginScreenRefusesEmptyFieldsAndWrongPasswordAndRegisters() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty the click is refused before any request is made, so no idle is
        // needed before the toast is checked.
        login.findViewById(R.id.btn_ok).performClick();
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(R.id.et_user)).setText("alice");
        ((TextView) login.findViewById(R.id.et_password)).setText("wrong");
        // alice is not registered yet, so this login must fail with the wrong-credentials toast
        // once the network work has run.
        login.findViewById(R.id.btn_ok).performClick();
        idle();
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.tv_register).performClick();
        RegisterActivity register = open(RegisterActivity.class);
        ((TextView) register.findViewById(R.id.et_user)).setText("alice");
        ((TextView) register.findViewById(R.id.et_password)).setText("secret");
        // Registering must log the new user in, open MainActivity and cache alice as the current
        // user.
        register.findViewById(R.id.btn_ok).performClick();
        idle();
        open(MainActivity.class);
        assertEquals("alice", CacheUtils.getUserPassword().getUserName());
    }
}
