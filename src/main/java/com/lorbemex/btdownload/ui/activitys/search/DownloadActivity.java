/*
 * Screen listing unfinished downloads. initView builds a text adapter, registers on EventBus and
 * asks the view model for the downloading list. Each DownloadEvent that DownloadService posts is
 * handed to the view model, which republishes the list through updateDownloadLiveData for the
 * adapter. A tap offers pause or resume and delete; onDestroy undoes the registration.
 */
package com.lorbemex.btdownload.ui.activitys.search;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.databinding.ActivityListBinding;
import com.lorbemex.btdownload.db.entity.DownloadInfo;
import com.lorbemex.btdownload.notice.event.DownloadEvent;
import com.lorbemex.btdownload.ui.adapters.TextListAdapter;
import com.lorbemex.btdownload.ui.viewmodel.DownloadViewModel;
import com.lorbemex.btdownload.utils.Navigations;
import com.obsarex.xbqcore.base.BaseActivity;
import com.obsarex.xbqcore.customize.dialog.DialogFragmentHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The unfinished downloads with their progress, fed by the engine's events while open; a tap
 * pauses, resumes or deletes a task.
 */
@Route(path = Navigations.SEARCH_ACT_DOWNLOAD)
public class DownloadActivity extends BaseActivity<ActivityListBinding, DownloadViewModel> {
    private TextListAdapter<DownloadInfo> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        setTitle("下载管理");
        viewBinding.tvEmpty.setText("暂无下载任务");
        // Row text is the name, then "校验" with checkPercentage while type is 1, otherwise the
        // download percentage, then the speed; e.g. type 1, checkPercentage 40, speed "1MB/s"
        // gives "校验 40%  1MB/s", and type 3, percentage 12.5 gives "12.5%  1MB/s".
        adapter = new TextListAdapter<>(new ArrayList<>(), this, info -> info.getName() + "\n"
                + (info.getType() == 1 ? "校验 " + info.getCheckPercentage() : info.getPercentage()) + "%  " + info.getSpeed());
        adapter.setOnItemClickListener((list, view, position) -> {
            DownloadInfo info = adapter.getItem(position);
            // Type -1 or 4 counts as paused, so the first choice reads 继续 (resume); any other type
            // offers 暂停 (pause).
            boolean paused = info.getType() == -1 || info.getType() == 4;
            DialogFragmentHelper.showSingleSelectDialog(this, info.getName(), Arrays.asList(paused ? "继续" : "暂停", "删除"), s -> {
                if ("删除".equals(s)) {
                    viewModel.deleteDownlaodInfo(info, true);
                } else {
                    // Sends code 6 to resume a paused task or -1 to pause a running one, with no
                    // parameters.
                    viewModel.updataDownlaodInfo(info.getUrl(), paused ? 6 : -1, null);
                }
            });
        });
        viewBinding.recyclerview.setAdapter(adapter);
        // Events arrive from here until onDestroy; EventBus throws if the same object registers
        // twice, so this must run once per activity instance.
        EventBus.getDefault().register(this);
        viewModel.findDownlaodingList();
    }

    @Subscribe
    public void onDownloadEvent(DownloadEvent event) {
        // Runs on the thread that posted the event, EventBus's default mode, so the view model
        // receives updates off the main thread when the engine posts from one.
        viewModel.updataDownlaodInfo(event.url, event.type, event.params);
    }

    @Override
    protected void initObservers() {
        // A copy: the view model goes on changing its list in the background.
        viewModel.updateDownloadLiveData.observe(this, downloads -> {
            adapter.setNewData(new ArrayList<>(downloads));
            viewBinding.tvEmpty.setVisibility(downloads.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this EventBus would keep a reference to the destroyed activity and go on
        // delivering events to it.
        EventBus.getDefault().unregister(this);
    }
}
