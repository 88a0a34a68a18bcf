/*
 * Draws a filled back-arrow icon through one shared instance whose invoke is a composable call.
 */
package ui.basic

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import kotlin.jvm.internal.Lambda

/**
 * The app top bar's back arrow, black.
 */
class ArrowBackIconLambda {
    @Composable
    operator fun invoke() {
        // A null content description leaves the icon with no spoken label. The Long overload of
        // Color reads its argument as a packed ARGB value.
        Icon(
            Icons.Filled.ArrowBack,
            null,
            tint = Color(4278190080)
        )
    }

    companion object {
        @JvmField
        val INSTANCE: ArrowBackIconLambda = ArrowBackIconLambda()
    }
}
