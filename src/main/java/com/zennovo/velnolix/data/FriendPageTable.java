package com.zennovo.velnolix.data;

import M.a_2;

import R6.t_2;

public enum FriendPageTable {
    TABLE_FRIEND,
    TABLE_CONCERNED,
    TABLE_FANS,
    TABLE_BLACK_LIST;

    private static final A6.a_2 ENTRIES = a_2.m(values());

    public static A6.a_2 getEntries() {
        return ENTRIES;
    }

    /**
     * Returns declaration order, 0 through 3.
     */
    public final int getDynamicIndex() {
        int dynamicIndex;
        switch (this) {
            case TABLE_FRIEND:
                dynamicIndex = 0;
                break;
            case TABLE_CONCERNED:
                dynamicIndex = 1;
                break;
            case TABLE_FANS:
                dynamicIndex = 2;
                break;
            case TABLE_BLACK_LIST:
                dynamicIndex = 3;
                break;
            // Only reached if a constant is added without a case here.
            default:
                throw new t_2();
        }

        return dynamicIndex;
    }
}
