package app.ui.compose

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource

class ClampedScrollConnection(
    @JvmField val offsetState: MutableFloatState,
    @JvmField val maxOffset: Float,
) : NestedScrollConnection {

    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // Only the vertical delta is tracked, and horizontal scrolling is ignored.
        val yImpl = available.y
        // With maxOffset 100, an offset of -30 and a scroll of -90 give -100, not -120. A later
        // +50 brings it to -50.
        // Track the vertical offset within [-maxOffset, 0] without consuming the scroll
        offsetState.floatValue = (offsetState.floatValue + yImpl).coerceIn(-maxOffset, -0.0f)
        // Returning zero leaves the whole delta to the child scroller.
        return Offset.Zero
    }
}
