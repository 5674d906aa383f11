/*
 * Screen whose title and WebView page come from the "title" and "url" intent extras, read once in
 * initView; it observes nothing.
 */
package com.lorbemex.btdownload.ui.activitys;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.databinding.ActivityWebBinding;
import com.lorbemex.btdownload.utils.Navigations;
import com.obsarex.xbqcore.base.BaseActivity;
import com.obsarex.xbqcore.base.EmptyViewModel;

/** Shows the page at the "url" extra under the "title" extra. */
@Route(path = Navigations.ACT_WEB)
public class WebActivity extends BaseActivity<ActivityWebBinding, EmptyViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        setTitle(getIntent().getStringExtra("title"));
        // Both extras are read straight from the intent with no default, so a caller must put both
        // on the intent.
        viewBinding.webview.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    protected void initObservers() {
    }
}
