/*
 * The login screen, registered with the router. The confirm button checks that both fields are
 * filled, then submit asks the view model to log in, and a successful answer opens the main screen
 * and finishes this one. userName, password and submit are protected so RegisterActivity can reuse
 * the form with a different submit.
 */
package com.obsarex.xbqcore.ui.login;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorbemex.btdownload.utils.Navigations;
import com.obsarex.xbqcore.R;
import com.obsarex.xbqcore.base.BaseActivity;
import com.obsarex.xbqcore.databinding.ActivityLoginBinding;

@Route(path = Navigations.LOCATION_ACT_LOGIN)
public class LoginActivity extends BaseActivity<ActivityLoginBinding, LoginViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        setTitle("登录");
        viewBinding.btnOk.setOnClickListener(v -> {
            // The name is trimmed but the password is not, so a name of spaces only counts as
            // empty while a password of spaces passes.
            if (TextUtils.isEmpty(userName()) || TextUtils.isEmpty(password())) {
                showToast("请输入用户名和密码");
            } else {
                submit();
            }
        });
        viewBinding.tvRegister.setOnClickListener(v -> Navigations.goActRegister());
    }

    protected String userName() {
        return viewBinding.etUser.getText().toString().trim();
    }

    protected String password() {
        // The password is not trimmed, so leading or trailing spaces are sent as typed.
        return viewBinding.etPassword.getText().toString();
    }

    protected void submit() {
        viewModel.login(userName(), password());
    }

    @Override
    protected void initObservers() {
        viewModel.loginLiveData.observe(this, response -> {
            if (response.success()) {
                Navigations.goActMain();
                finish();
            } else {
                showToast(response.getMessage());
            }
        });
    }
}
