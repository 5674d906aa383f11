/*
 * An ApiResponse that also carries a payload in data, filled by Gson from the server's JSON.
 */
package com.obsarex.xbqcore.net;

public class DataResponse<T> extends ApiResponse {
    private T data;

    public T getData() {
        return data;
    }
}
