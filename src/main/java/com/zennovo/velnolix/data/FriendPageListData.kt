/*
 * Holds one page of UserRemark records with the total, page size, current page, page count and
 * sort orders.
 */
package com.zennovo.velnolix.data

data class FriendPageListData(
    val records: List<UserRemark>,//查询数据列表
    val total: Int,//总数
    val size: Int,//每页显示条数
    val current: Int,//当前页
    val orders: List<SortOrder>,//排序字段信息
    val optimizeCountSql: Boolean,
    val searchCount: Boolean,
    val countId: String?,
    val maxLimit: Int,
    val pages: Int
) {
}
