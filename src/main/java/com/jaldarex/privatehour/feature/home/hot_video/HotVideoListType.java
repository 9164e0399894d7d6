package com.jaldarex.privatehour.feature.home.hot_video;

import com.jaldarex.privatehour.bean.HotVideoInfo;

import java.util.List;

import types.TypeHolder;

/**
 * Empty subclass that fixes List<? extends HotVideoInfo> in its superclass signature.
 */
public final class HotVideoListType extends TypeHolder<List<? extends HotVideoInfo>> {
}
