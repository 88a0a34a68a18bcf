/*
 * Membership profile snapshot with all fields nullable; age, sex, isMember and hideOnlineStatus
 * default to 0, effectiveTime to empty.
 */
package com.zennovo.velnolix.common.data

data class VipInfoSettingData(
    val accessFootprintsStatus: Int? = null,
    val age: Int? = 0,
    val avatar: String? = null,
    val effectiveTime: String? = "",
    val expireTime: String? = null,
    val hideOnlineStatus: Int? = 0,
    val isMember: Int? = 0,
    val memberIconStatus: Int? = null,
    val nickName: String? = null,
    val sex: Int? = 0,
)
