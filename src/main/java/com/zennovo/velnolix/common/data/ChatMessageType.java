package com.zennovo.velnolix.common.data;

import M.a_2;

public enum ChatMessageType {
    TEXT(1),
    IMAGE(2),
    LOCATION(3),
    EMOJI(4),
    GIFT(5),
    VOICE(6);

    private static final A6.a_2 $ENTRIES = a_2.m(values());

    private int index;

    ChatMessageType(int type) {
        this.index = type;
    }

    public static A6.a_2 getEntries() {
        return $ENTRIES;
    }

    public final int getIndex() {
        return index;
    }

    /**
     * Each enum constant exists once per process, so a change here is seen by every user of that
     * constant.
     */
    public final void setIndex(int index) {
        this.index = index;
    }
}
