/*
 * Generic wrapper for an optional payload with optional string metadata, where only success and
 * fail must be supplied.
 */
package com.zennovo.velnolix.common.data

data class BaseData<D>(
    val data: D? = null,
    val code: String? = null,
    val msg: String? = null,
    val version: String? = null,
    val timestamp: String? = null,
    val sign: String? = null,
    val success: Boolean,
    val fail: Boolean,
)
