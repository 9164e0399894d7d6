// Stand-in for the WindMill SDK's renderer type of self-rendered native ads; the stand-in draws
// its own placeholder, so the app's renderer is only handed in.
package com.windmill.sdk.natives;

public interface WMNativeAdRender {
}
