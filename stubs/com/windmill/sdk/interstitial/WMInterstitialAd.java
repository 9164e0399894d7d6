// Stand-in for the WindMill SDK's interstitial ad: loads answer later on the main looper; a show
// reports play start, play end, then closed. Nothing is drawn.
package com.windmill.sdk.interstitial;

import android.app.Activity;

import com.windmill.sdk.WMLoadedAd;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.Map;

public class WMInterstitialAd extends WMLoadedAd {
    private WMInterstitialAdListener listener;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        super(request);
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        WindMillError error = startLoad();
        WindMillAd.post(() -> {
            if (error == null) ready = true;
            if (listener == null) return;
            if (error != null) {
                listener.onInterstitialAdLoadError(error, placementId());
            } else {
                listener.onInterstitialAdLoadSuccess(placementId());
            }
        });
    }

    public void show(Activity activity, Map<String, ?> options) {
        if (!ready) {
            WindMillAd.post(() -> {
                if (listener != null) listener.onInterstitialAdPlayError(
                        new WindMillError(WindMillError.CODE_NOT_READY, "ad not ready"), placementId());
            });
            return;
        }
        ready = false;
        AdInfo info = adInfo();
        // Unlike the SDK, where the ad plays on screen and closes when the viewer shuts it, show
        // here ignores its activity and options and queues all three events at once, so they
        // arrive back to back and no click is ever reported.
        WindMillAd.post(() -> { if (listener != null) listener.onInterstitialAdPlayStart(info); });
        WindMillAd.post(() -> { if (listener != null) listener.onInterstitialAdPlayEnd(info); });
        WindMillAd.post(() -> { if (listener != null) listener.onInterstitialAdClosed(info); });
    }
}
