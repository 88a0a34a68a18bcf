package com.zennovo.velnolix.data;

import M.a_2;

public enum DynamicPageTable {
    TABLE_WINNOW(0),

    /**
     * Initial indices match declaration order.
     */
    TABLE_LATEST(1);

    private static final A6.a_2 ENTRIES = a_2.m(values());
    private int index;

    private DynamicPageTable(int index) {
        this.index = index;
    }

    public static A6.a_2 getEntries() {
        return ENTRIES;
    }

    public final int getIndex() {
        return index;
    }

    /**
     * This changes the value on the shared constant for every user.
     */
    public final void setIndex(int index) {
        this.index = index;
    }
}
