package com.zennovo.velnolix.data;

import M.a_2;

public enum TaskType {
    FLOAT("float"),

    REAL_PERSON("realPerson"),

    REAL_NAME("realName"),

    BASIC_INFO("basicInfo"),

    DYNAMICS("dynamics"),

    CHAT("chat"),

    VIDEO("video"),

    /**
     * NOTE's type is uppercase, unlike the camelCase values above.
     */
    NOTE("NOTE");

    private static final A6.a_2 ENTRIES = a_2.m(values());
    private final String type;

    private TaskType(String type) {
        this.type = type;
    }

    public static A6.a_2 getEntries() {
        return ENTRIES;
    }

    public final String getType() {
        return this.type;
    }
}
