/*
 * Version update details; forceUpdate alone is non-nullable, and package number and size default
 * to null.
 */
package com.zennovo.velnolix.data

data class VersionData(
    val updateContent: String?,
    val forceUpdate: Boolean,
    val downloadUrl: String?,
    val appVersion: String?,
    val versionCode: String?,
    val packageNo: String? = null,
    val packageSize: String? = null,
)
