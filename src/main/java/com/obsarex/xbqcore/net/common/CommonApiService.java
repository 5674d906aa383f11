/*
 * The Retrofit description of the account server's POST endpoints: configs, login, register and
 * self-deletion. Each returns an ApiResponse type, so HttpUtils's adapter runs the request at once
 * and reports network or HTTP failures as a failed response.
 */
package com.obsarex.xbqcore.net.common;

import com.obsarex.xbqcore.net.ApiResponse;
import com.obsarex.xbqcore.net.DataResponse;
import com.obsarex.xbqcore.net.common.dto.DeleteUserBySelfDto;
import com.obsarex.xbqcore.net.common.vo.LoginVo;
import com.obsarex.xbqcore.net.common.vo.UserPassword;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.POST;

/** Calls run synchronously; run them off the main thread. */
public interface CommonApiService {
    @POST("configs")
    DataResponse<Map<String, String>> configs();

    @POST("login")
    DataResponse<LoginVo> login(@Body UserPassword userPassword);

    @POST("register")
    ApiResponse register(@Body UserPassword userPassword);

    @POST("deleteUserBySelf")
    ApiResponse deleteUserBySelf(@Body DeleteUserBySelfDto dto);
}
