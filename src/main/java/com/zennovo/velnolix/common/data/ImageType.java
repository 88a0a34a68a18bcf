/*
 * Names image categories and gives each a string tag through getType. Every tag is lowercase
 * except CALL, whose tag is uppercase, so exact string comparisons must match that case.
 */
package com.zennovo.velnolix.common.data;


public enum ImageType {
    ALBUM("album"),AVATAR("avatar"),DYNAMIC("dynamic"),REPORT("report"),CALL("CALL");

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private final String type;

    ImageType(String type){
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final String getType() {
        return type;
    }
}
