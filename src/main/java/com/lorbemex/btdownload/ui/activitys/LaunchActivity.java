/*
 * Runs the launch screen, which first checks a stored first-run flag. On first run it shows an
 * agreement dialog, and accepting it initializes libraries and requests configs; later runs
 * request configs directly. A successful config response initializes ads and the ad view, whose
 * callback starts login() with cached credentials or routes to the login screen. A successful
 * login starts the plugin download in the background and opens the main screen. The isGoSetting
 * flag links the settings dialog to onResume, so permissions are requested again after the user
 * returns from system settings.
 */
package com.lorbemex.btdownload.ui.activitys;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.obsarex.xbqcore.base.AppExecutors;
import com.obsarex.xbqcore.base.BaseActivity;
import com.obsarex.xbqcore.customize.dialog.DialogFragmentHelper;
import com.obsarex.xbqcore.net.common.vo.UserPassword;
import com.obsarex.xbqcore.ui.login.LoginViewModel;
import com.obsarex.xbqcore.utils.CacheUtils;
import com.obsarex.xbqcore.utils.ToastUtils;
import com.obsarex.xbqcore.utils.UtilInitial;
import com.lorbemex.btdownload.MovieInterFactory;
import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.databinding.ActivityLaunchBinding;
import com.lorbemex.btdownload.utils.Navigations;
import com.lorbemex.btdownload.utils.SPUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xbq.xbqad.utils.XbqAd;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * APP启动页
 */
public class LaunchActivity extends BaseActivity<ActivityLaunchBinding, LoginViewModel> {


    /**
     * Storage write and read permissions, filled in initView and reused each time permissions are
     * requested again.
     */
    private String[] permissions;
    /**
     * Set when the user is sent to the system app settings page, so that onResume knows to request
     * permissions on return.
     */
    private boolean isGoSetting;

    @Override
    protected int getLayoutId() {
        // Makes the window fullscreen as a side effect of supplying the layout id.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_launch;
    }

    @Override
    protected void initView() {
        permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // The flag defaults to true, so an install with no stored value takes the agreement dialog
        // path; it becomes false only when the user accepts.
        boolean isFrist = (boolean) SPUtils.getParam("sp_is_first", true);
        if (isFrist) {
            showFristEnterDialog();
        } else {
            viewModel.getConfigs();
        }
        isGoSetting = false;
    }

    /**
     * The config request goes ahead whether the permissions are granted or refused, so a refusal
     * does not block startup.
     */
    private void initPermissions(String... permissions) {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(permissions)
                .subscribe(granted -> {
                            if (granted) {
                                viewModel.getConfigs();
                            } else {
                                viewModel.getConfigs();
                            }
                        }
                );
    }

    @Override
    protected void initObservers() {
        //获取所有配置信息
        viewModel.configsLiveData.observe(this, configVoDataResponse -> {
            if (configVoDataResponse.success()) {
                // Ad initialization takes the fetched config data, and login is started only from
                // the callback passed to the ad view afterwards.
                XbqAd.Companion.init(getApplicationContext(), configVoDataResponse.getData());
                viewBinding.adview.init(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        login();
                        // Function0 expects a Unit result; returning null satisfies the Java
                        // signature.
                        return null;
                    }
                });
            } else {
                // On a failed config fetch the message is shown and the screen stays open; no
                // retry is triggered here.
                ToastUtils.showToast(configVoDataResponse.getMessage());
            }
        });

        //登录信息
        viewModel.loginLiveData.observe(this, booleanDataResponse -> {
            if (booleanDataResponse.success()) {
                //下载采集插件
                AppExecutors.runNetworkIO(() -> {
                    // The plugin download and loading run on the network IO executor, off the main
                    // thread, and navigation to the main screen does not wait for them.
                    MovieInterFactory.downloadJarIfNeed();
                    MovieInterFactory.getMovieInter();
                });
                Navigations.goActMain();
                // Finishing removes the launch screen, so pressing back from the main screen does
                // not return here.
                finish();
            } else {
                // On a failed login the user stays on this screen, and nothing here retries.
                ToastUtils.showToast("登录失败，请重新打开应用");
            }
        });
    }

    /**
     * 进来登录
     */
    final void login() {
        // Cached credentials are used only when both user name and password are non-empty; the
        // result then arrives through loginLiveData. A missing record or any empty field sends the
        // user to the login screen and closes this one.
        UserPassword userPassword = CacheUtils.getUserPassword();
        if (userPassword != null) {
            String userName = userPassword.getUserName();
            String password = userPassword.getPassword();
            if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                viewModel.login(userName, password);
                return;
            }
        }
        Navigations.goActLogin();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permissions are requested again only after a return from the settings page, and the flag
        // is cleared so later resumes do not repeat the request.
        if (isGoSetting) {
            initPermissions(permissions);
            isGoSetting = false;
        }
    }

    /**
     * 显示首次进入的弹框
     */
    private void showFristEnterDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_frist_enter, null);
        String promptText = getResources().getString(R.string.dialog_frist_enter);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        // The dialog cannot be closed by the back key or an outside touch, so the user must pick
        // one of the two buttons.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        TextView contentView = dialogView.findViewById(R.id.dialog_content);
        dialogView.findViewById(R.id.tv_ok).setOnClickListener((v) -> {
            dialog.dismiss();
            //设置首次进入成功
            SPUtils.setParam("sp_is_first", false);
            // Libraries are initialized only on acceptance, before configs are requested; the
            // later-run path in initView calls getConfigs without this step.
            initThereSDK();
            viewModel.getConfigs();
        });
        dialogView.findViewById(R.id.tv_cancle).setOnClickListener((v) -> {
            dialog.dismiss();
            finish();
        });
        // The links are placed by offsets from the end of the prompt, so the string must end with
        // the two link labels in this layout. For a 100-character prompt, the agreement link
        // covers indices 86 to 91 and the privacy link covers 93 to 98, leaving index 92 between
        // them and the final character unlinked.
        SpannableString spannable = new SpannableString(promptText);
        int length = promptText.length();
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Navigations.goActWeb("用户协议", "file:///android_asset/disclaimer.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                paint.setColor(ContextCompat.getColor(LaunchActivity.this, R.color.color_red_700));
                paint.setUnderlineText(true);
            }
        }, length - 14, length - 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Navigations.goActWeb("隐私政策", "file:///android_asset/privacy.html");
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                paint.setColor(ContextCompat.getColor(LaunchActivity.this, R.color.color_red_700));
                paint.setUnderlineText(true);
            }
        }, length - 7, length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        contentView.setText(spannable); //设置textview
        //设置可点击
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        dialog.show();
    }


    /**
     * 初始化第三方库
     */
    private void initThereSDK() {
        UtilInitial.init(this);
        MovieInterFactory.init(this);
    }

    /**
     * 显示跳转设置界面的弹框
     */
    private void showGoSettingDialog() {
        // The positive button opens app settings and sets isGoSetting for onResume; the negative
        // button requests the permissions again directly.
        DialogFragmentHelper.showTitleConfirmDialog(getSupportFragmentManager(), "温馨提示",
                "在使用本软软件前需要开启以下权限，以保证能够正常使用软件。",
                "去设置", "退出",
                (which) -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) { // 确定按钮被点击了
                        startActivity(getAppDetailSettingIntent(this));
                        isGoSetting = true;
                    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                        initPermissions(permissions);
                    }
                }, true);
    }

    //获取应用详情页面intent
    public static Intent getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From API 9 onward the standard application-details action with a package URI is used;
        // older versions open the settings app's installed-app-details screen by class name.
        // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return localIntent;
    }
}
