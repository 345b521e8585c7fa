/*
 * The envelope for API answers, where code 200 means success. The constructor sets only code and
 * message, so data is filled only when Gson parses a body.
 */
package com.dalredex.net;

public class DataResponse<T> {
    private int code;
    private String message;
    private T data;

    public DataResponse(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public boolean success() {
        return code == 200;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
