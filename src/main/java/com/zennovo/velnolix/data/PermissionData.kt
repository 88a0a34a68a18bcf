/*
 * Pairs a required title and description, both non-null strings.
 */
package com.zennovo.velnolix.data

data class PermissionData(
    val title: String,
    val desc: String
)
