/*
 * Defines the two gift message kinds, SELF and FRIEND, and exposes them as a Kotlin EnumEntries
 * list.
 */
package com.tencent.qcloud.tuikit.tuicallkit.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum GiftMessageType {
    SELF,
    FRIEND;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
