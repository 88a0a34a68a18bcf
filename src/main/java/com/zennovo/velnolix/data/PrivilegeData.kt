/*
 * Immutable privilege entry holding title, subtitle and icon, plus a nullable status defaulting to
 * 0.
 */
package com.zennovo.velnolix.data

data class PrivilegeData(val title: String, val subTitle: String, val icon: Int, val status: Int?=0)
