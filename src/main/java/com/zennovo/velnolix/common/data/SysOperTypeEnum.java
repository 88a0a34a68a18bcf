/*
 * Pairs each account status with an int value: WARN is 0, FROZEN is 1 and NORMAL is -1.
 */
package com.zennovo.velnolix.common.data;


public enum SysOperTypeEnum {

    /**
     * 警告状态
     */
    WARN(0),
    /**
     * 冻结/封号 状态
     */
    FROZEN(1),
    /**
     * 审核通过，正常状态
     */
    NORMAL(-1);

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    /**
     * The values do not follow declaration order: NORMAL, declared last, has ordinal 2 but value
     * -1. Map statuses by getValue, not by ordinal.
     */
    private final int value;

    SysOperTypeEnum(int i) {
        value = i;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
