package com.jaldarex.privatehour.utils

import com.jaldarex.privatehour.bean.MediaEntity
import com.jaldarex.privatehour.feature.home.folder.FEIXIANGMediaPreviewActivity

/** Clicks in a media preview list: the clicked item opens full screen. */
class MediaPreviewListener(private val activity: FEIXIANGMediaPreviewActivity) {
    fun onItemClick(item: MediaEntity) {
        FEIXIANGMediaPreviewActivity.start(activity, item)
    }
}
