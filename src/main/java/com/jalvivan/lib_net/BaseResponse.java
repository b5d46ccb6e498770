package com.jalvivan.lib_net;

/**
 * The server's envelope: code 200 carries data, any other code an error whose text is msg.
 */
public class BaseResponse<T> {
    public static final int SUCCESS = 200;
    public int code;
    public String msg;
    public T data;
}
