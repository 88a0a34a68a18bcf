/*
 * Task kinds, each with a fixed string code returned by getType. Every code is lower camel case
 * except NOTE, whose code is the upper-case "NOTE".
 */
package com.zennovo.velnolix.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TaskType {
    FLOAT("float"),

    REAL_PERSON("realPerson"),

    REAL_NAME("realName"),

    BASIC_INFO("basicInfo"),

    DYNAMICS("dynamics"),

    CHAT("chat"),

    VIDEO("video"),

    NOTE("NOTE");

    private static final EnumEntries<TaskType> ENTRIES = EnumEntriesKt.enumEntries(values());
    private final String type;

    private TaskType(String type) {
        this.type = type;
    }

    public static EnumEntries<TaskType> getEntries() {
        return ENTRIES;
    }

    public final String getType() {
        return this.type;
    }
}
