package com.jaldarex.privatehour.feature.home.hot_video;

import android.content.DialogInterface;

import com.jaldarex.privatehour.bean.HotVideoInfo;
import com.jaldarex.privatehour.utils.PreferenceUtils;

public final class HotVideoDownloadClickListener implements DialogInterface.OnClickListener {
    public final FEIXIANGHotVideoDetailActivity activity;

    public HotVideoDownloadClickListener(FEIXIANGHotVideoDetailActivity feixiangHotVideoDetailActivity) {
        this.activity = feixiangHotVideoDetailActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int i) {
        this.activity.downloadVideo(((HotVideoInfo) this.activity.videoList.get(this.activity.currentPosition)).getVideoUrl());
        PreferenceUtils.put(Boolean.TRUE, "hot_video_write_external_storage_permission");
    }
}
