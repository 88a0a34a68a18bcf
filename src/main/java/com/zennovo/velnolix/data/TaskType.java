package com.zennovo.velnolix.data;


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

    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String type;

    private TaskType(String type) {
        this.type = type;
    }

    public static kotlin.enums.EnumEntries getEntries() {
        return ENTRIES;
    }

    public final String getType() {
        return this.type;
    }
}
