/*
 * Task states, each carrying a string code identical to its constant name, returned by getType;
 * the codes are fixed at construction.
 */
package com.zennovo.velnolix.data;


public enum TaskStatus {
    TODO("TODO"),

    FINISHED("FINISHED"),

    RECEIVE("RECEIVE");

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String type;

    private TaskStatus(String type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getType() {
        return this.type;
    }
}
