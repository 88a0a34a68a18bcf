/*
 * Four friend-list tabs. getDynamicIndex returns 0 to 3 in declaration order, so each value equals
 * the constant's ordinal. The default branch throws NoWhenBranchMatchedException and can only be
 * reached if a constant is added without a matching case.
 */
package com.zennovo.velnolix.data;


import kotlin.NoWhenBranchMatchedException;

public enum FriendPageTable {
    TABLE_FRIEND,
    TABLE_CONCERNED,
    TABLE_FANS,
    TABLE_BLACK_LIST;

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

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
            default:
                throw new NoWhenBranchMatchedException();
        }

        return dynamicIndex;
    }
}
