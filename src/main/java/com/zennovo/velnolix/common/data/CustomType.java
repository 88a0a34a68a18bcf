/*
 * Maps two custom message kinds to the string tags gift_message and dynamic_message, read through
 * getType. Each constant's tag is final.
 */
package com.zennovo.velnolix.common.data;


public enum CustomType {
    GIFT("gift_message"),DYNAMIC("dynamic_message");

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final String type;

    CustomType(String type){
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getType() {
        return type;
    }
}
