/*
 * Holds one record's sixteen optional values as an immutable value object with no behaviour of its
 * own.
 */
package com.zennovo.velnolix.data

/**
 * Every property defaults to null, so a caller can build an instance from any subset of named
 * arguments; equality, hashing and copy use all sixteen properties.
 */
data class CashOutEntity(
    val auditReason: String? = null,
    val auditTime: String? = null,
    val auditUserName: String? = null,
    val cashOutID: String? = null,
    val cashOutPoints: Double? = null,
    val cashOutRmb: Double? = null,
    val cashOutStatus: Double? = null,
    val createTime: String? = null,
    val id: Long? = null,
    val isDeleted: Boolean? = null,
    val name: String? = null,
    val note: String? = null,
    val sex: Long? = null,
    val updateTime: String? = null,
    val userID: String? = null,
    val zfbCode: String? = null
)
