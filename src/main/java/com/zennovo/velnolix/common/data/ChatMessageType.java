/*
 * Lists chat message kinds, each paired with an int code from 1 to 6 that is read through
 * getIndex.
 */
package com.zennovo.velnolix.common.data;


public enum ChatMessageType {
    TEXT(1),
    IMAGE(2),
    LOCATION(3),
    EMOJI(4),
    GIFT(5),
    VOICE(6);

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    private int index;

    ChatMessageType(int type) {
        this.index = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getIndex() {
        return index;
    }

    /**
     * Changes the code on the shared enum constant for the whole process, so every later getIndex
     * on that constant sees the new value.
     */
    public final void setIndex(int index) {
        this.index = index;
    }
}
