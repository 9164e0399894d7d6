/*
 * Maps each constant to an int value from 0 to 5 in declaration order, so for these six constants
 * getValue equals ordinal(). getEntries returns them from a list built once at class load.
 */
package com.jaldarex.privatehour.bean;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum MediaEntityType {
    IMAGE(0), VIDEO(1), FOLDER(2), AUDIO(3), DOC(4), TXT(5);
    private static final EnumEntries<MediaEntityType> $ENTRIES = EnumEntriesKt.enumEntries(values());
    private final int value;

    MediaEntityType(int value) {
        this.value = value;
    }

    @NotNull
    public static EnumEntries<MediaEntityType> getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
