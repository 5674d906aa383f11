/*
 * Reuses LoginActivity's form and observers, with submit registering instead of logging in. A
 * successful registration calls LoginActivity's submit, which logs in with the same fields, and
 * that login's success opens the main screen through the inherited observer.
 */
package com.obsarex.xbqcore.ui.login;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lorbemex.btdownload.utils.Navigations;

/** The login screen's form, registering instead; a registered user is then logged in. */
@Route(path = Navigations.LOCATION_ACT_REGISTER)
public class RegisterActivity extends LoginActivity {

    @Override
    protected void initView() {
        super.initView();
        setTitle("注册");
        // The link to this same screen is hidden here.
        viewBinding.tvRegister.setVisibility(View.GONE);
    }

    @Override
    protected void submit() {
        viewModel.register(userName(), password());
    }

    @Override
    protected void initObservers() {
        // The inherited login observer must stay, since it handles the login that follows a
        // successful registration.
        super.initObservers();
        viewModel.registerLiveData.observe(this, response -> {
            if (response.success()) {
                // Calls LoginActivity's submit, not this class's override, so the login call is
                // made rather than another register call.
                super.submit();
            } else {
                showToast(response.getMessage());
            }
        });
    }
}
