/*
 * Four home tabs whose position depends on the current user's sex value from the Singleton, read
 * afresh on every call.
 */
package com.zennovo.velnolix.data;


import kotlin.NoWhenBranchMatchedException;

import com.velnolix.common.basic.Singleton;

public enum HomePageTable {
    TABLE_HOT,
    TABLE_ACTIVE,
    TABLE_NEW,
    TABLE_CHAT;

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    /**
     * When getUserSex() is 1 the results are HOT 0, ACTIVE 1, NEW 2, CHAT 3. For any other value
     * ACTIVE shares 0 with HOT, NEW becomes 1 and CHAT 2, so only three distinct indexes occur.
     */
    public final int getDynamicIndex() {
        int dynamicIndex;
        switch (this) {
            case TABLE_HOT:
                dynamicIndex = 0;
                break;
            case TABLE_ACTIVE:
                if (Singleton.Companion.getInstance().getUserSex() == 1) {
                    dynamicIndex = 1;
                } else {
                    dynamicIndex = 0;
                }

                return dynamicIndex;
            case TABLE_NEW:
                dynamicIndex = 2;
                if (Singleton.Companion.getInstance().getUserSex() == 1) {
                    return dynamicIndex;
                }

                return 1;
            case TABLE_CHAT:
                dynamicIndex = 3;
                if (Singleton.Companion.getInstance().getUserSex() != 1) {
                    dynamicIndex = 2;
                }
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }

        return dynamicIndex;
    }
}
