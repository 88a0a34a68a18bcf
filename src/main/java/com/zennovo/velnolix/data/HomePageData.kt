package com.zennovo.velnolix.data

import com.velnolix.common.basic.Singleton

/**
 * The default tab is chosen from Singleton.getInstance().userSex at each construction: 1 gives
 * TABLE_HOT, anything else TABLE_ACTIVE.
 */
data class HomePageData(
    val selectTable: HomePageTable = if (Singleton.getInstance().userSex == 1) HomePageTable.TABLE_HOT else HomePageTable.TABLE_ACTIVE,
    val filterAuthIndex: Int = 0,
    val filterEmotionIndex: Int = 0,
    val filterOnlineIndex: Int = 0,
    val list: List<HomeUserData> = emptyList(),
    val refreshing: Boolean = false,
    val loading: Boolean = false
)
