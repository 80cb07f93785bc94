/*
 * Stand-in for Fast Android Networking's request error (see AndroidNetworking): the HTTP status
 * and body of a refused request, or the cause of a failed or unparsable one (status 0).
 */
package com.androidnetworking.error;

public class ANError extends Exception {

    private final int errorCode;
    private final String errorBody;

    public ANError(int errorCode, String errorBody, Throwable cause) {
        super(cause == null ? "HTTP " + errorCode : cause.toString(), cause);
        this.errorCode = errorCode;
        this.errorBody = errorBody;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorBody() {
        return errorBody;
    }

    @Override
    public String toString() {
        return "ANError{errorCode=" + errorCode + ", errorBody=" + errorBody + ", message=" + getMessage() + "}";
    }
}
