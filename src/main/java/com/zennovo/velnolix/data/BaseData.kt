/*
 * Wraps an optional payload of type D with optional string fields; only success and fail must be
 * supplied.
 */
package com.zennovo.velnolix.data

data class BaseData<D>(
    val data:D? = null,
    val code:String? = null,
    val msg:String? =null,
    val version:String?=null,
    val timestamp:String?=null,
    val sign:String?=null,
    val success:Boolean,
    val fail:Boolean
)
