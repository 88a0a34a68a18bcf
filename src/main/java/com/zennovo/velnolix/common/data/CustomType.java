package com.zennovo.velnolix.common.data;

import M.a_2;

public enum CustomType {
    /**
     * Match on getType(), not name(): GIFT's string is gift_message.
     */
    GIFT("gift_message"),DYNAMIC("dynamic_message");

    private static final A6.a_2 $ENTRIES = a_2.m(values());

    private final String type;

    CustomType(String type){
        this.type = type;
    }

    public static A6.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getType() {
        return type;
    }
}
