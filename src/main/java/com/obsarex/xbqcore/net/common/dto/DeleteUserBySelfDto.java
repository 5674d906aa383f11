/*
 * The request body for deleteUserBySelf; Gson sends its token field as JSON.
 */
package com.obsarex.xbqcore.net.common.dto;

public class DeleteUserBySelfDto {
    private final String token;

    public DeleteUserBySelfDto(String token) {
        this.token = token;
    }
}
