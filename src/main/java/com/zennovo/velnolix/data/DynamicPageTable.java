/*
 * Two page tabs whose index matches their ordinal, 0 and 1. Because enum constants are singletons,
 * setIndex changes the value every caller sees.
 */
package com.zennovo.velnolix.data;


public enum DynamicPageTable {
    TABLE_WINNOW(0),

    TABLE_LATEST(1);

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private int index;

    private DynamicPageTable(int index) {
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
