package com.obsarex.xbqcore.net;

/** The server's answer: code 0 is success, otherwise message says why. */
public class ApiResponse {
    protected int code;
    protected String message;

    public boolean success() {
        return code == 0;
    }

    public String getMessage() {
        return message;
    }
}
