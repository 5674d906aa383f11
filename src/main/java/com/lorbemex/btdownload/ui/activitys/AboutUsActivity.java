/*
 * Shows the about screen: a prompt built from a string resource formatted with the app name, and a
 * support contact line. It has no observers and no view-model logic.
 */
package com.lorbemex.btdownload.ui.activitys;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obsarex.xbqcore.base.BaseActivity;
import com.obsarex.xbqcore.base.EmptyViewModel;
import com.obsarex.xbqcore.utils.PublicUtils;
import com.lorbemex.btdownload.AppConfig;
import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.databinding.ActivityAboutUsBinding;
import com.lorbemex.btdownload.utils.Navigations;

@Route(path = Navigations.ACT_ABOUT)
public class AboutUsActivity extends BaseActivity<ActivityAboutUsBinding, EmptyViewModel> {


    @Override
    protected void initView() {
        setTitle("关于我们");
        // The app name fills the format placeholder in tv_about_us_prompt.
        String promptText = getResources().getString(R.string.tv_about_us_prompt, PublicUtils.getAppName());
        viewBinding.tvPrompt.setText(promptText);
        // The label text is fixed here; only the contact value comes from AppConfig.getQQ().
        viewBinding.tvKefu.setText("客服QQ：" + AppConfig.getQQ());
    }

    @Override
    protected void initObservers() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about_us;
    }
}
