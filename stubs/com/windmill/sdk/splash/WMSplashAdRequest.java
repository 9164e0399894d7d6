// Stand-in for the WindMill SDK's splash request.
package com.windmill.sdk.splash;

import com.windmill.sdk.WMAdRequest;

import java.util.Map;

public class WMSplashAdRequest extends WMAdRequest {
    private boolean disableAutoHideAd;

    public WMSplashAdRequest(String placementId, String userId, Map<String, Object> options) {
        super(placementId, userId, options);
    }

    public void setDisableAutoHideAd(boolean disable) { this.disableAutoHideAd = disable; }
    public boolean isDisableAutoHideAd() { return disableAutoHideAd; }
}
