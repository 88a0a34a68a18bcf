/*
 * Each message type carries an integer code from 1 to 6, which is its ordinal plus one (TEXT is
 * ordinal 0, code 1). setIndex changes the code of that shared constant for the whole process.
 */
package com.zennovo.velnolix.data;


/**
 * @description:存放消息类型的枚举类
 */
public enum ChatMessageType {
    TEXT(1),

    IMAGE(2),

    LOCATION(3),

    EMOJI(4),

    GIFT(5),

    VOICE(6);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private int index;

    private ChatMessageType(int index) {
        this.index = index;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final int getIndex() {
        return index;
    }

    public final void setIndex(int index) {
        this.index = index;
    }
}
