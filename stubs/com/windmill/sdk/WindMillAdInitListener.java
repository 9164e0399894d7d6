// Stand-in for the WindMill SDK's start-up listener.
package com.windmill.sdk;

public interface WindMillAdInitListener {
    void onInitSuccess();

    void onInitFailed(int code, String message);
}
