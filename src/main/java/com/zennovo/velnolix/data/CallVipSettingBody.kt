/*
 * Holds three member display and privacy flags and exposes them as an integer-valued parameter
 * map.
 */
package com.zennovo.velnolix.data

/**
 * Des：用于表示会员设置的请求体
 */
data class CallVipSettingBody(
    // 会员图标状态
    val memberIconStatus: Int = 0,
    // 隐身在线状态
    val hideOnlineStatus: Int = 0,
    // 访问足迹状态
    val accessFootprintsStatus: Int = 0,
) {
    /**
     * Values stay Int here, unlike the string maps of the other bodies.
     */
    fun toQueryMap(): Map<String, Int> = mapOf(
        "memberIconStatus" to memberIconStatus,
        "hideOnlineStatus" to hideOnlineStatus,
        "accessFootprintsStatus" to accessFootprintsStatus,
    )
}
