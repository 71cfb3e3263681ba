/*
 * Stand-in for xUtils 2's com.lidroid.xutils.exception.HttpException:
 * a small working replacement written from this app's callers (the APK update helpers).
 */
package com.lidroid.xutils.exception;

/**
 * A failed HTTP exchange: an I/O error, or a response whose status code is an error
 * (exceptionCode, 0 when there was no response).
 */
public class HttpException extends Exception {
    /**
     * Unlike xUtils, there is no getExceptionCode() to read this.
     */
    private static final long serialVersionUID = 1L;

    private int exceptionCode;

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

}
