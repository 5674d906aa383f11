/*
 * Runs the account server's configs, login and register calls on the network executor and posts
 * each answer to its own LiveData. All three share that single-thread executor, so requests run in
 * the order they are queued. Each call fetches a service proxy from HttpUtils, which reuses one
 * Retrofit client.
 */
package com.obsarex.xbqcore.ui.login;

import androidx.lifecycle.MutableLiveData;

import com.obsarex.xbqcore.base.AppExecutors;
import com.obsarex.xbqcore.base.BaseViewModel;
import com.obsarex.xbqcore.net.ApiResponse;
import com.obsarex.xbqcore.net.DataResponse;
import com.obsarex.xbqcore.net.HttpUtils;
import com.obsarex.xbqcore.net.common.CommonApiService;
import com.obsarex.xbqcore.net.common.vo.LoginVo;
import com.obsarex.xbqcore.net.common.vo.UserPassword;
import com.obsarex.xbqcore.utils.CacheUtils;

import java.util.Map;

public class LoginViewModel extends BaseViewModel {

    public final MutableLiveData<DataResponse<Map<String, String>>> configsLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> loginLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> registerLiveData = new MutableLiveData<>();

    private static CommonApiService service() {
        return HttpUtils.getService(CommonApiService.class);
    }

    public void getConfigs() {
        AppExecutors.runNetworkIO(() -> configsLiveData.postValue(service().configs()));
    }

    /**
     * On success the login answer, the user name and the password are cached before the answer
     * is posted, so observers find them.
     */
    public void login(String userName, String password) {
        AppExecutors.runNetworkIO(() -> {
            UserPassword userPassword = new UserPassword(userName, password);
            // Never throws for network or HTTP errors. A failed call comes back with code -1 and
            // is not cached.
            DataResponse<LoginVo> response = service().login(userPassword);
            if (response.success()) {
                CacheUtils.setLoginData(response.getData());
                CacheUtils.setUserPassword(userPassword);
            }
            // Posted whether or not the login succeeded, so the observer can show the failure
            // message.
            loginLiveData.postValue(response);
        });
    }

    public void register(String userName, String password) {
        // Registration caches nothing. Any follow-up login is left to the observer.
        AppExecutors.runNetworkIO(() -> registerLiveData.postValue(service().register(new UserPassword(userName, password))));
    }
}
