/*
 * Names a column to sort by, which may be null, and whether the order is ascending.
 */
package com.zennovo.velnolix.data

data class SortOrder(
    val column: String?,
    val asc: Boolean
)
