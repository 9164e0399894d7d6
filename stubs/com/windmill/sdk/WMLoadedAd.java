// Stand-in helper shared by the WindMill ad formats: one load at a time, ready until shown.
package com.windmill.sdk;

import com.windmill.sdk.models.AdInfo;

import java.util.UUID;

public class WMLoadedAd {
    protected final WMAdRequest request;
    protected boolean ready;
    protected String loadId;

    protected WMLoadedAd(WMAdRequest request) {
        this.request = request;
    }

    protected String placementId() {
        return request != null ? request.getPlacementId() : null;
    }

    /** Starts a load: the ad stops being ready, and the result is the error or null. */
    protected WindMillError startLoad() {
        ready = false;
        WindMillError error = WindMillAd.nextLoadError(placementId());
        if (error == null) {
            loadId = UUID.randomUUID().toString();
        }
        return error;
    }

    protected AdInfo adInfo() {
        return new AdInfo(placementId(), loadId, "0");
    }

    public boolean isReady() {
        return ready;
    }
}
