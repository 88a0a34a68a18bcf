/*
 * Holds optional call prices and statuses for each channel, and turns the set ones into string
 * query parameters.
 */
package com.zennovo.velnolix.data

/**
 * Des：用于表示通话配置的数据模型类，用于设置不同类型的通话功能及其状态
 */
data class CallSettingBody(
    // 文字价格
    val imPrice: String? = null,
    // 语音价格
    val voicePrice: String? = null,
    // 视频价格
    val videoPrice: String? = null,
    // 文字状态
    val imStatus: Int? = null,
    // 语音状态
    val voiceStatus: Int? = null,
    // 视频状态
    val videoStatus: Int? = null,
) {
    /**
     * 将数据类属性转换为查询参数映射表，值为 null 的属性不会放入映射表
     *
     * @return 包含各个非空属性值的查询参数映射表
     */
    fun toQueryMap(): Map<String, String> {
        // Statuses are stringified with ?. so an unset status stays null and mapOfNotNull drops
        // its key; e.g. only voicePrice = "5" yields {voicePrice=5}.
        return mapOfNotNull(
            "imPrice" to imPrice,
            "voicePrice" to voicePrice,
            "videoPrice" to videoPrice,
            "imStatus" to imStatus?.toString(),
            "voiceStatus" to voiceStatus?.toString(),
            "videoStatus" to videoStatus?.toString(),
        )
    }
}
