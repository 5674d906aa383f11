/*
 * Sends a self-deletion request for the account identified by the given token, using
 * CommonApiService on the network executor. The ApiResponse is posted unchanged to
 * logoutAccountLiveData, and the observer decides what to do with it.
 */
package com.lorbemex.btdownload.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.obsarex.xbqcore.base.AppExecutors;
import com.obsarex.xbqcore.base.BaseViewModel;
import com.obsarex.xbqcore.net.ApiResponse;
import com.obsarex.xbqcore.net.HttpUtils;
import com.obsarex.xbqcore.net.common.CommonApiService;
import com.obsarex.xbqcore.net.common.dto.DeleteUserBySelfDto;

public class MineViewModel extends BaseViewModel {

    public final MutableLiveData<ApiResponse> logoutAccountLiveData = new MutableLiveData<>();

    public void logoutAccount(String token) {
        AppExecutors.runNetworkIO(() -> {
            DeleteUserBySelfDto dto = new DeleteUserBySelfDto(token);
            CommonApiService service = HttpUtils.getService(CommonApiService.class);
            ApiResponse resp = service.deleteUserBySelf(dto);
            logoutAccountLiveData.postValue(resp);
        });
    }
}
