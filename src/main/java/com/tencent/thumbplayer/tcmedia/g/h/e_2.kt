package com.tencent.thumbplayer.tcmedia.g.h

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.ui.compose.call

/**
 * Modifier and layout shorthands the message items call.
 */
@Suppress("ClassName")
object e_2 {
    /** Clips modifier to a rounded rectangle with corner radius dp. */
    fun f(modifier: Modifier, radius: Float): Modifier = modifier.clip(RoundedCornerShape(radius.dp))

    /** Fills behind modifier with color, in a rounded rectangle with corner radius dp. */
    fun e(radius: Number, modifier: Modifier, color: Color): Modifier =
        modifier.background(color, RoundedCornerShape(radius.toFloat().dp))

    /** Emits a spacer height dp tall; changed is not needed. */
    fun u(height: Float, modifier: Modifier, composer: Composer, changed: Int) {
        composer.call { Spacer(modifier.height(height.dp)) }
    }

    /**
     * Closes the column and box nodes that TextLineSuccessItem opened, innermost first, and reports
     * whether tracing is active.
     */
    fun w(composer: Composer): Boolean {
        composer.endNode()
        composer.endNode()
        return isTraceInProgress()
    }
}
