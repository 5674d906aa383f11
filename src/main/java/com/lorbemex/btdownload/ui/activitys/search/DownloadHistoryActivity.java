package com.lorbemex.btdownload.ui.activitys.search;

import android.content.DialogInterface;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.databinding.ActivityListBinding;
import com.lorbemex.btdownload.db.entity.DownloadInfo;
import com.lorbemex.btdownload.ui.adapters.TextListAdapter;
import com.lorbemex.btdownload.ui.viewmodel.DownloadViewModel;
import com.lorbemex.btdownload.utils.Navigations;
import com.obsarex.xbqcore.base.BaseActivity;
import com.obsarex.xbqcore.customize.dialog.DialogFragmentHelper;

import java.util.ArrayList;
import java.util.List;

/** The finished downloads; a tap offers to delete the record. */
@Route(path = Navigations.SEARCH_ACT_DOWNLOAD_HISTORY)
public class DownloadHistoryActivity extends BaseActivity<ActivityListBinding, DownloadViewModel> {
    private final List<DownloadInfo> downloads = new ArrayList<>();
    private TextListAdapter<DownloadInfo> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        setTitle("下载历史");
        viewBinding.tvEmpty.setText("暂无下载记录");
        adapter = new TextListAdapter<>(downloads, this, info -> info.getName() + "\n" + info.getTotalSize());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            DownloadInfo info = downloads.get(position);
            DialogFragmentHelper.showTitleConfirmDialog(getSupportFragmentManager(), "删除记录", info.getName(), "删除", "取消", which -> {
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    viewModel.deleteDownlaodSeccess(info, false);
                }
            }, true);
        });
        viewBinding.recyclerview.setAdapter(adapter);
        viewModel.findDownlaodedList();
    }

    @Override
    protected void initObservers() {
        viewModel.updateDownloadLiveData.observe(this, result -> {
            downloads.clear();
            downloads.addAll(result);
            adapter.notifyDataSetChanged();
            viewBinding.tvEmpty.setVisibility(downloads.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
