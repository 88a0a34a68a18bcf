package com.zennovo.velnolix.common.util

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.unit.dp

/**
 * Returns a copy of the shape with the top corners kept and both bottom corners set to zero.
 */
fun CornerBasedShape.top() = this.copy(bottomEnd = CornerSize(0.dp), bottomStart = CornerSize(0.dp))
