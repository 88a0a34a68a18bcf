/*
 * Holds a dynamic page's state; the defaults give an empty, idle page with no selected table.
 */
package com.zennovo.velnolix.data

data class DynamicPageData(
    var msgCount: Int = 0,
    val selectTable: DynamicPageTable? = null,
    val list: List<DynamicListData> = listOf(),
    val refreshing: Boolean = false,
    val loading: Boolean = false,
)
