/*
 * Four constants with no extra data, identified only by name and ordinal. getEntries returns them
 * in declaration order from a list built once at class load.
 */
package com.jaldarex.privatehour.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum YunyingPayShowType {
    ALIPAY,
    WECHAT,

    ALIPAY_AND_WECHAT,
    ALIPAY_BEFORE_WECHAT;

    private static final EnumEntries<YunyingPayShowType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<YunyingPayShowType> getEntries() {
        return $ENTRIES;
    }
}
