// Stand-in for one WindMill native ad item. It is an express ad: render() makes its view, a
// plain placeholder box marked "广告", and exposure is reported when that view is attached.
package com.windmill.sdk.natives;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.windmill.sdk.WindMillAd;
import com.windmill.sdk.models.AdInfo;

public class WMNativeAdData {
    private final AdInfo adInfo;
    private final int height;
    private NativeAdInteractionListener listener;
    private View expressAdView;
    private boolean exposed;

    WMNativeAdData(AdInfo adInfo, int height) {
        this.adInfo = adInfo;
        this.height = height;
    }

    public void setInteractionListener(NativeAdInteractionListener listener) {
        this.listener = listener;
    }

    public boolean isExpressAd() {
        return true;
    }

    /** Builds the express view on first use; a render reports success on the main looper. */
    public void render() {
        if (expressAdView == null) return;
        WindMillAd.post(() -> {
            if (listener != null) listener.onADRenderSuccess(adInfo, expressAdView, -1f, height);
        });
    }

    public View getExpressAdView() {
        return expressAdView;
    }

    public void connectAdToView(Activity activity, WMNativeAdContainer container, WMNativeAdRender render) {
        View view = placeholder(activity);
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        container.addView(view);
    }

    /** Called by WMNativeAd once the item exists, with the context the ad was loaded with. */
    void attach(Context context) {
        placeholder(context);
    }

    private View placeholder(Context context) {
        if (expressAdView != null) return expressAdView;
        TextView view = new TextView(context);
        view.setText("广告");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.DKGRAY);
        view.setBackgroundColor(Color.LTGRAY);
        view.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                height > 0 ? height : ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setMinHeight(120);
        view.setOnClickListener(v -> {
            if (listener != null) listener.onADClicked(adInfo);
        });
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!exposed && listener != null) {
                    exposed = true;
                    listener.onADExposed(adInfo);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        expressAdView = view;
        return view;
    }

    public interface NativeAdInteractionListener {
        void onADClicked(AdInfo adInfo);

        void onADError(AdInfo adInfo, com.windmill.sdk.WindMillError error);

        void onADExposed(AdInfo adInfo);

        void onADRenderSuccess(AdInfo adInfo, View view, float width, float height);
    }
}
