package com.jalvivan.lib_net;

/**
 * An envelope whose code is not SUCCESS.
 */
public class ApiException extends RuntimeException {
    public final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
