/*
 * When the dialog button is clicked, downloads the URL of the video at the activity's current
 * position, then records a true flag under the storage permission preference key.
 */
package com.jaldarex.privatehour.feature.home.hot_video;

import android.content.DialogInterface;

import com.jaldarex.privatehour.utils.PreferenceUtils;

public final class HotVideoDownloadClickListener implements DialogInterface.OnClickListener {
    public final FEIXIANGHotVideoDetailActivity activity;

    public HotVideoDownloadClickListener(FEIXIANGHotVideoDetailActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // videoList.get throws if currentPosition is outside the list, so the position must point
        // at a loaded item.
        this.activity.downloadVideo(this.activity.videoList.get(this.activity.currentPosition).getVideoUrl());
        PreferenceUtils.put(Boolean.TRUE, "hot_video_write_external_storage_permission");
    }
}
