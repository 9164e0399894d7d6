// Stand-in for the WindMill SDK's reward video: loads answer later on the main looper; a show
// reports play start, play end, rewarded, then closed (the video is taken as watched to the end).
// Nothing is drawn.
package com.windmill.sdk.reward;

import android.app.Activity;

import com.windmill.sdk.WMLoadedAd;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.Map;

public class WMRewardAd extends WMLoadedAd {
    private WMRewardAdListener listener;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        super(request);
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        WindMillError error = startLoad();
        WindMillAd.post(() -> {
            if (error == null) ready = true;
            if (listener == null) return;
            if (error != null) {
                listener.onVideoAdLoadError(error, placementId());
            } else {
                listener.onVideoAdLoadSuccess(placementId());
            }
        });
    }

    public void show(Activity activity, Map<String, ?> options) {
        if (!ready) {
            WindMillAd.post(() -> {
                if (listener != null) listener.onVideoAdPlayError(
                        new WindMillError(WindMillError.CODE_NOT_READY, "ad not ready"), placementId());
            });
            return;
        }
        ready = false;
        AdInfo info = adInfo();
        WMRewardInfo reward = new WMRewardInfo(true, loadId);
        WindMillAd.post(() -> { if (listener != null) listener.onVideoAdPlayStart(info); });
        WindMillAd.post(() -> { if (listener != null) listener.onVideoAdPlayEnd(info); });
        WindMillAd.post(() -> { if (listener != null) listener.onVideoRewarded(info, reward); });
        WindMillAd.post(() -> { if (listener != null) listener.onVideoAdClosed(info); });
    }
}
