// Stand-in for the WindMill SDK's native (feed) ad: a load answers later on the main looper with
// the requested number of items.
package com.windmill.sdk.natives;

import android.content.Context;

import com.windmill.sdk.WMLoadedAd;
import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.WindMillError;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WMNativeAd extends WMLoadedAd {
    private final Context context;
    private final List<WMNativeAdData> dataList = new ArrayList<>();

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        super(request);
        this.context = context;
    }

    public void loadAd(NativeAdLoadListener listener) {
        WindMillError error = startLoad();
        WindMillAd.post(() -> {
            dataList.clear();
            if (error != null) {
                if (listener != null) listener.onError(error, placementId());
                return;
            }
            WMNativeAdRequest req = (WMNativeAdRequest) request;
            int height = 0;
            Map<String, Object> options = req.getOptions();
            if (options != null && options.get("ad_key_height") instanceof Integer) {
                height = (Integer) options.get("ad_key_height");
            }
            // Unlike the SDK, which fetches ads from its servers, the items here are made locally:
            // max(1, adCount) of them, so a count of 0 still gives one, all sharing this load's
            // id.
            for (int i = 0; i < Math.max(1, req.getAdCount()); i++) {
                WMNativeAdData data = new WMNativeAdData(adInfo(), height);
                data.attach(context);
                dataList.add(data);
            }
            ready = true;
            if (listener != null) listener.onFeedAdLoad(placementId());
        });
    }

    public List<WMNativeAdData> getNativeADDataList() {
        return dataList;
    }

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }
}
