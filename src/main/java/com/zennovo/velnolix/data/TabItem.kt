/*
 * Holds a tab's title, two icon ints and a nullable redCount.
 */
package com.zennovo.velnolix.data

data class TabItem(
    val title: String,
    val icon: Int,
    val selectIcon: Int,
    val redCount: Int?
)
