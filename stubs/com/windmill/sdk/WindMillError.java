// Stand-in for the WindMill SDK's error value (not a Throwable).
package com.windmill.sdk;

public class WindMillError {
    public static final int CODE_INIT = 600000;
    public static final int CODE_PLACEMENT = 600001;
    public static final int CODE_NO_FILL = 600002;
    public static final int CODE_NOT_READY = 600003;

    private final int errorCode;
    private final String message;

    public WindMillError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "WindMillError{errorCode=" + errorCode + ", message='" + message + "'}";
    }
}
