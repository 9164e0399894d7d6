// Stand-in for the WindMill (ToBid) ad SDK entry point: the vendor SDK is not served here.
// It keeps the settings it is given and answers start-up asynchronously on the main looper.
package com.windmill.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class WindMillAd {
    private static final WindMillAd INSTANCE = new WindMillAd();
    private static int failNextLoads;
    private static int loadCount;

    private boolean adult;
    private boolean personalized;
    private boolean debug;
    private WindMillUserAgeStatus ageStatus;
    private WindMillConsentStatus consentStatus;
    private String appId;
    private WMAdConfig config;

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    public void setAdult(boolean adult) { this.adult = adult; }
    public void setPersonalizedAdvertisingOn(boolean on) { this.personalized = on; }
    public void setDebugEnable(boolean debug) { this.debug = debug; }
    public void setIsAgeRestrictedUser(WindMillUserAgeStatus status) { this.ageStatus = status; }
    public void setUserGDPRConsentStatus(WindMillConsentStatus status) { this.consentStatus = status; }

    public String getAppId() { return appId; }
    public WMAdConfig getConfig() { return config; }

    public void startWithAppId(Context context, String appId, WMAdConfig config, WindMillAdInitListener listener) {
        this.appId = appId;
        this.config = config;
        post(() -> {
            if (appId == null || appId.isEmpty()) {
                if (listener != null) listener.onInitFailed(WindMillError.CODE_INIT, "appId is empty");
            } else if (listener != null) {
                listener.onInitSuccess();
            }
        });
    }

    /** Makes the next count ad loads fail (a handle for tests of the retry paths). */
    public static void setFailNextLoads(int count) {
        failNextLoads = count;
    }

    /** Called by each load: null when the load succeeds, else the error it reports. */
    public static WindMillError nextLoadError(String placementId) {
        loadCount++;
        if (placementId == null || placementId.isEmpty()) {
            return new WindMillError(WindMillError.CODE_PLACEMENT, "placementId is empty");
        }
        if (failNextLoads > 0) {
            failNextLoads--;
            return new WindMillError(WindMillError.CODE_NO_FILL, "no ad filled");
        }
        return null;
    }

    /** How many loads were asked for since the process started. */
    public static int getLoadCount() {
        return loadCount;
    }

    /** Every answer of the stand-in comes later, on the main looper, as the SDK's do. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
