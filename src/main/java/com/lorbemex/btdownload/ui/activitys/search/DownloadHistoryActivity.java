/*
 * Screen listing finished downloads, each row showing the name and total size. initView loads the
 * finished list through the view model, and updateDownloadLiveData redraws the adapter with a
 * copy. A tap asks for confirmation and deletes the record only on the positive button. It does
 * not listen for engine events, so the list stays as loaded until the view model publishes again.
 */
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

/** The finished downloads; a tap offers to delete the record. */
@Route(path = Navigations.SEARCH_ACT_DOWNLOAD_HISTORY)
public class DownloadHistoryActivity extends BaseActivity<ActivityListBinding, DownloadViewModel> {
    private TextListAdapter<DownloadInfo> adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {
        setTitle("下载历史");
        viewBinding.tvEmpty.setText("暂无下载记录");
        // Row text is the name, a line break, then the total size string as stored.
        adapter = new TextListAdapter<>(new ArrayList<>(), this, info -> info.getName() + "\n" + info.getTotalSize());
        adapter.setOnItemClickListener((list, view, position) -> {
            DownloadInfo info = adapter.getItem(position);
            DialogFragmentHelper.showTitleConfirmDialog(getSupportFragmentManager(), "删除记录", info.getName(), "删除", "取消", which -> {
                // Only the positive button deletes; cancelling or dismissing leaves the record.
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
        // A copy: the view model goes on changing its list in the background.
        viewModel.updateDownloadLiveData.observe(this, downloads -> {
            adapter.setNewData(new ArrayList<>(downloads));
            // The empty text is shown exactly when the delivered list is empty.
            viewBinding.tvEmpty.setVisibility(downloads.isEmpty() ? View.VISIBLE : View.GONE);
        });
    }
}
