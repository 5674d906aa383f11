/*
 * Hosts the two-page main screen after login. It starts the download service, links a pager to a
 * tab indicator, keeps the toolbar title in step with the selected page, and starts all download
 * tasks. Pressing back sends the task to the background instead of closing the screen.
 */
package com.lorbemex.btdownload.ui.activitys;

import android.content.Intent;

import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.obsarex.xbqcore.base.BaseActivity;
import com.obsarex.xbqcore.utils.CacheUtils;
import com.obsarex.xbqcore.utils.ToastUtils;
import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.databinding.ActivityMainBinding;
import com.lorbemex.btdownload.notice.service.DownloadService;
import com.lorbemex.btdownload.ui.adapters.MainPageAdapter;
import com.lorbemex.btdownload.ui.viewmodel.DownloadViewModel;
import com.lorbemex.btdownload.utils.Navigations;

@Route(path = Navigations.SEARCH_ACT_MAIN)
public class MainActivity extends BaseActivity<ActivityMainBinding, DownloadViewModel> {

    @Override
    protected void initView() {
        // Without login data nothing is set up, so the screen stays empty and no service or
        // download is started.
        if (CacheUtils.getLoginData() == null) {
            return;
        }
        hiddenBack();
        setTitle("搜索");
        //启动下载服务
        startService(new Intent(this, DownloadService.class));
        // The adapter is created for two pages and is also registered to listen to the pager's
        // page changes.
        MainPageAdapter adapter = new MainPageAdapter(getSupportFragmentManager(), 2);
        toolbar.setContentInsetsRelative(12, 0);
        viewBinding.viewPager.setAdapter(adapter);
        viewBinding.viewPager.addOnPageChangeListener(adapter);
        viewBinding.alphaIndicator.setViewPager(viewBinding.viewPager);
        // The title is updated from both indicator taps and pager swipes, since either one can
        // change the page.
        viewBinding.alphaIndicator.setOnTabChangedListner((position -> {
            updataTitle(position);
        }));
        viewBinding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updataTitle(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //开始所有下载任务
        viewModel.startAllDownload();
    }

    /**
     * 根据打开的界面更新不同的标题
     */
    private void updataTitle(int position) {
        // Position 0 is the search page; any other position shows the settings title.
        if (position == 0) {
            setTitle("搜索");
        } else {
            setTitle("设置");
        }
    }

    @Override
    protected void initObservers() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onBackPressed() {
        // With nonRoot false, the task moves to the back only if this activity is the root of its
        // task.
        moveTaskToBack(false);
        ToastUtils.showToast("后台运行");
    }
}
