/*
 * The settings page, whose rows open the favourites, download, history and about screens through
 * Navigations. The delete-account row first shows a confirm dialog, and only its positive button
 * asks the view model to log the account out with the cached login token. The answer arrives
 * through logoutAccountLiveData. On success the cached login answer and password are cleared, the
 * login screen opens and the host activity finishes. On failure the server's message is toasted.
 */
package com.lorbemex.btdownload.ui.fragmengs;

import android.content.DialogInterface;

import com.lorbemex.btdownload.R;
import com.lorbemex.btdownload.databinding.FragmentMineBinding;
import com.lorbemex.btdownload.ui.viewmodel.MineViewModel;
import com.lorbemex.btdownload.utils.Navigations;
import com.obsarex.xbqcore.base.BaseFragment;
import com.obsarex.xbqcore.customize.dialog.DialogFragmentHelper;
import com.obsarex.xbqcore.utils.CacheUtils;
import com.obsarex.xbqcore.utils.ToastUtils;

/** The settings page: the app's other screens, and deleting the account. */
public class MineFragment extends BaseFragment<FragmentMineBinding, MineViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView() {
        viewBinding.tvFavorite.setOnClickListener(v -> Navigations.goActFavotite());
        viewBinding.tvDownload.setOnClickListener(v -> Navigations.goActDownload());
        viewBinding.tvHistory.setOnClickListener(v -> Navigations.goActDownloadHistory());
        viewBinding.tvAbout.setOnClickListener(v -> Navigations.goActAbout());
        // The dialog is cancelable, so back or an outside touch closes it without any callback.
        // The cancel button does call back, with BUTTON_NEGATIVE, and that value is ignored.
        viewBinding.tvDeleteAccount.setOnClickListener(v -> DialogFragmentHelper.showTitleConfirmDialog(requireFragmentManager(),
                "注销账号", "注销后账号将被删除，无法恢复。", "注销", "取消", which -> {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        viewModel.logoutAccount(CacheUtils.getLoginData().getToken());
                    }
                }, true));
    }

    @Override
    protected void initObservers() {
        viewModel.logoutAccountLiveData.observe(this, response -> {
            if (response.success()) {
                // Both cache entries are cleared before the login screen opens, so it starts with
                // no stored credentials.
                CacheUtils.setLoginData(null);
                CacheUtils.setUserPassword(null);
                Navigations.goActLogin();
                // Finishing the host activity removes it from the back stack behind the login
                // screen.
                requireActivity().finish();
            } else {
                ToastUtils.showToast(response.getMessage());
            }
        });
    }
}
