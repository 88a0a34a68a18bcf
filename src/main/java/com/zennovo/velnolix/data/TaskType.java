package com.zennovo.velnolix.data;

<<<<<<< HEAD
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
=======
>>>>>>> net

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

<<<<<<< HEAD
    private static final EnumEntries<TaskType> ENTRIES = EnumEntriesKt.enumEntries(values());
=======
    private static final kotlin.enums.EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
>>>>>>> net
    private final String type;

    private TaskType(String type) {
        this.type = type;
    }

<<<<<<< HEAD
    public static EnumEntries<TaskType> getEntries() {
=======
    public static kotlin.enums.EnumEntries getEntries() {
>>>>>>> net
        return ENTRIES;
    }

    public final String getType() {
        return this.type;
    }
}
