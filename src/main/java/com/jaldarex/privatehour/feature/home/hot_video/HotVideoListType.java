/*
 * Captures the generic type List<? extends HotVideoInfo> so Gson can read a JSON array into it.
 */
package com.jaldarex.privatehour.feature.home.hot_video;

import com.jaldarex.privatehour.bean.HotVideoInfo;

import java.util.List;

import com.google.gson.reflect.TypeToken;

public final class HotVideoListType extends TypeToken<List<? extends HotVideoInfo>> {
}
