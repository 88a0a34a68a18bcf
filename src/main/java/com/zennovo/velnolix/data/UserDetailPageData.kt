package com.zennovo.velnolix.data

/**
 * State of the user detail page: whose page, its loaded user info, the selected tab and whether
 * the popup shows.
 */
data class UserDetailPageData(
    val userId: String? = null,
    val showPopup: Boolean? = null,
    val userInfo: UserInfoData? = null,
    val selectTable: UserDetailTable? = null
)
