package com.zennovo.velnolix.data

/** 举报 */
data class ReportBody(
    val targetUserId: String,
    val reportType: String,
    val reportContent: String,
    val dynamicId: String,
    val avatar: String
) { fun toQueryMap(): Map<String, String> = mapOf(
    "targetUserId" to targetUserId, "reportType" to reportType,
    "reportContent" to reportContent, "dynamicId" to dynamicId,
    "avatar" to avatar) }
