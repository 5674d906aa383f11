/*
 * Base for data-bound fragments. onCreateView inflates getLayoutId's layout into viewBinding.
 * onViewCreated builds the view model from the subclass's second type argument, then calls
 * initView and initObservers in that order. It also keeps at most one progress dialog for
 * subclasses to show and hide.
 */
package com.obsarex.xbqcore.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.obsarex.xbqcore.customize.dialog.DialogFragmentHelper;
import com.obsarex.xbqcore.utils.GenericSuperclassUtils;

/**
 * The fragment twin of BaseActivity: binds getLayoutId, builds the view model from the second
 * type argument, then calls initView and initObservers.
 */
public abstract class BaseFragment<TBinding extends ViewDataBinding, TViewModel extends BaseViewModel> extends Fragment {
    protected TBinding viewBinding;
    protected TViewModel viewModel;
    private AlertDialog progressDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        viewBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Index 1 is the TViewModel argument. For MineFragment, declared as
        // BaseFragment<FragmentMineBinding, MineViewModel>, this yields MineViewModel.
        Class tViewModelClass = GenericSuperclassUtils.getActualTypeArgument(getClass(), 1);
        // Scoped to this fragment, so the same view model instance survives configuration changes
        // and recreated views.
        viewModel = (TViewModel) ViewModelProviders.of(this).get(tViewModelClass);
        // The view model must exist before both hooks run. Views are wired before observers are
        // added, so a value delivered at once finds them ready.
        initView();
        initObservers();
    }

    protected void showProgressDialog() {
        // Any dialog already showing is dismissed first, so the field never loses track of a
        // visible dialog.
        hideProgressDialog();
        progressDialog = DialogFragmentHelper.showProgressDialog(requireActivity(), false);
        progressDialog.show();
    }

    protected void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initObservers();
}
