// Stand-in for the WindMill SDK's container of a self-rendered native ad.
package com.windmill.sdk.natives;

import android.content.Context;
import android.widget.FrameLayout;

public class WMNativeAdContainer extends FrameLayout {
    public WMNativeAdContainer(Context context) {
        super(context);
    }
}
