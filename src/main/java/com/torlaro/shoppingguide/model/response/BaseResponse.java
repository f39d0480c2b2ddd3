/*
 * Gson-filled envelope of most API answers. Callers treat a null answer, a nonzero status or null
 * data alike as a failure.
 */
package com.torlaro.shoppingguide.model.response;

/** The API's answer: status 0 = ok, else msg tells why. */
public class BaseResponse<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() { return status; }
    public String getMsg() { return msg; }
    public T getData() { return data; }
}
