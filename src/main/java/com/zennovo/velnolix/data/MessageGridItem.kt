/*
 * Bundles what one grid tile needs: display values, an optional badge count and an openList
 * callback.
 */
package com.zennovo.velnolix.data

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

data class MessageGridItem(
    val label: String,
    val icon: Painter,
    val bgColor: Color,
    val badgeCount: Int?,
    val extraIcon: Painter? = null,
    val openList: () -> Unit
)
