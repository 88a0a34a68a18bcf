/*
 * Enumerates system notice categories, from account freeze through membership, each with a fixed
 * int value exposed by getValue.
 */
package com.zennovo.velnolix.common.data;


public enum SysMessageTypeEnum {

    /**
     * 账户封号/解封
     */
    ACCOUNT_FREEZE_UNFREEZE(1),
    /**
     * 视频警告/视频解封
     */
    VIDEO(2),
    /**
     * 语音警告/语音解封
     */
    VOICE(3),
    /**
     * 私信警告/私信解封
     */
    PRIVATE_MESSAGE(4),
    /**
     * 动态封号/解封
     */
    DYNAMIC_FREEZE_UNFREEZE(5),
    /**
     * 头像
     */
    AVATAR(6),
    /**
     * 昵称
     */
    NICKNAME(7),
    /**
     * 交友宣言
     */
    DATING_DECLARATION(8),
    /**
     * 相册照片
     */
    PHOTO(9),
    /**
     * 实人认证
     */
    REAL_PERSON_AUTHENTICATION(10),
    /**
     * 实名认证
     */
    REAL_NAME_AUTHENTICATION(11),
    /**
     * 动态
     */
    DYNAMIC(12),
    /**
     * 提现
     */
    WITHDRAWAL(13),
    /**
     * 举报（对方给自己的处理结果）
     */
    REPORT(14),
    /**
     *（待审核）动态审核通过/不通过 动态推荐给广场
     */
    DYNAMIC_SELECTION(15),
    /**
     * 会员通知
     */
    MEMBERSHIP(16);

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    /**
     * Values run from 1 to 16 with no gaps in declaration order, so for each constant the value
     * equals its ordinal plus one. For example, DYNAMIC has ordinal 11 and value 12.
     */
    private final int value;

    SysMessageTypeEnum(int i) {
        value = i;
    }

    /**
     * Returns the constants in declaration order as a list, without copying the values() array on
     * each call.
     */
    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }

    public final int getValue() {
        return value;
    }
}
