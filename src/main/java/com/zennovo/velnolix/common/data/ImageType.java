package com.zennovo.velnolix.common.data;

import M.a_2;

public enum ImageType {
    /**
     * Strings are matched exactly: CALL maps to upper-case "CALL", while the rest are lower case.
     */
    ALBUM("album"),AVATAR("avatar"),DYNAMIC("dynamic"),REPORT("report"),CALL("CALL");

    private static final A6.a_2 $ENTRIES = a_2.m(values());

    private final String type;

    ImageType(String type){
        this.type = type;
    }

    public static A6.a_2 getEntries() {
        return $ENTRIES;
    }

    public final String getType() {
        return type;
    }
}
