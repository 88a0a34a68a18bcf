package com.zennovo.velnolix.data;

import M.a_2;

public enum TaskStatus {
    /**
     * type matches the constant name.
     */
    TODO("TODO"),

    FINISHED("FINISHED"),

    RECEIVE("RECEIVE");

    private static final A6.a_2 ENTRIES = a_2.m(values());
    private final String type;

    private TaskStatus(String type) {
        this.type = type;
    }

    public static A6.a_2 getEntries() {
        return ENTRIES;
    }

    public final String getType() {
        return this.type;
    }
}
