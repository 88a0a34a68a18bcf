package com.zennovo.velnolix.common.data

/**
 * Every field defaults to null, so an item may be only partly filled; check each value before
 * relying on it.
 */
data class DetectionConfigItem(
    /**
     * 照片ID
     */
    val id: String? = null,
    /**
     * 规则ID
     */
    val ruleId: String? = null,
    /**
     * 场景
     * 场景（1: 定时上传，2: 定时抽检，3: 第一次人审拒绝，4: 调起检测，5: 调起认证）
     */
    val scenario: Int? = null,
    /**
     * 生效开始时间（毫秒）
     */
    val startTime: Long? = null,
    /**
     * 生效结束时间（毫秒）
     */
    val endTime: Long? = null,
    /**
     * 方法
     *方法（1: 固定时间间隔，2: 随机时间次数）
     */
    val method: Int? = null,
    /**
     * 固定时间间隔（周3天）
     */
    val fixedInterval: Int? = null,
    /**
     * 随机时间次数，指的是随机选取随机时间来检测几次，而非抽几张照片
     */
    val randomTimes: Int? = null,
    /**
     * *：整数（1: 周一， 2:周二，3: 周三，4: 周四，5: 周五，6: 周六，7: 周日）
     */
    val randomValues: List<Int>? = null,

    )
