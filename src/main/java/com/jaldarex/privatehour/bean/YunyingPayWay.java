/*
 * Two data-free constants, ALIPAY then WECHAT. getEntries returns them in that order from a list
 * cached at class load.
 */
package com.jaldarex.privatehour.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum YunyingPayWay {
    ALIPAY, WECHAT;

    private static final EnumEntries<YunyingPayWay> $ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<YunyingPayWay> getEntries() {
        return $ENTRIES;
    }
}
