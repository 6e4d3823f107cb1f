// Stand-in for the object-storage client's error (com.vivo.xuanyuan): status code, body and cause.
package com.vivo.xuanyuan.exception;

public class XuanYuanError {
    private final int errorCode;
    private final String message;
    private final Throwable cause;

    public XuanYuanError(int errorCode, byte[] response, Throwable cause) {
        this.errorCode = errorCode;
        this.message = response == null ? "" : new String(response);
        this.cause = cause;
    }

    public int getErrorCode() {
        return errorCode;
    }

    @Override
    public String toString() {
        return "XuanYuanError{" + errorCode + ", " + message + ", " + cause + "}";
    }
}
