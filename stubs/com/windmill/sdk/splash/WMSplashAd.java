// Stand-in for the WindMill SDK's splash ad: loads answer later on the main looper; a show
// reports presented, then closed. Nothing is drawn, so the container may be null.
package com.windmill.sdk.splash;

import android.app.Activity;
import android.view.ViewGroup;

import com.windmill.sdk.WMLoadedAd;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

public class WMSplashAd extends WMLoadedAd {
    private final WMSplashAdListener listener;

    public WMSplashAd(Activity activity, WMSplashAdRequest request, WMSplashAdListener listener) {
        super(request);
        this.listener = listener;
    }

    public void loadAdOnly() {
        WindMillError error = startLoad();
        WindMillAd.post(() -> {
            if (error != null) {
                listener.onSplashAdFailToLoad(error, placementId());
            } else {
                ready = true;
                listener.onSplashAdSuccessLoad(placementId());
            }
        });
    }

    public void showAd(ViewGroup container) {
        if (!ready) {
            WindMillAd.post(() -> listener.onSplashAdFailToPresent(
                    new WindMillError(WindMillError.CODE_NOT_READY, "ad not ready"), placementId()));
            return;
        }
        ready = false;
        AdInfo info = adInfo();
        WindMillAd.post(() -> listener.onSplashAdSuccessPresent(info));
        WindMillAd.post(() -> listener.onSplashClosed(info, null));
    }
}
