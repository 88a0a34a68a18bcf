/*
 * Feeds vertical pre-scroll deltas into a shared float state and keeps that state between
 * -maxOffset and 0, while leaving every scroll for the child to consume. Fling and post-scroll
 * callbacks are handed to a_2 unchanged.
 */
package app.ui.compose;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

import util.FloatRanges;

public final class ClampedScrollConnection implements NestedScrollConnection {
    public final MutableFloatState offsetState;
    public final float maxOffset;

    public ClampedScrollConnection(MutableFloatState offsetState, float maxOffset) {
        this.offsetState = offsetState;
        this.maxOffset = maxOffset;
    }

    @Override
    public final Object onPostFling_RZ2iAVY(long consumed, long available, x6.e_2 continuation) {
        return androidx.compose.ui.input.nestedscroll.a_2.a(this, consumed, available, continuation);
    }

    @Override
    public final long onPostScroll_DzOQY0M(long consumed, long available, int source) {
        return androidx.compose.ui.input.nestedscroll.a_2.b(this, consumed, available, source);
    }

    @Override
    public final Object onPreFling_QWom1Mo(long available, x6.e_2 continuation) {
        return androidx.compose.ui.input.nestedscroll.a_2.c(this, available, continuation);
    }

    /**
     * A drag of y pixels moves the offset by y. With maxOffset 100 and offset -90, y = -30 gives
     * -120, which is clamped to -100, and y = +200 gives 110, which is clamped to -0.0. Returning
     * Offset zero means none of the delta is consumed.
     */
    @Override
    public final long onPreScroll_OzD1aCk(long available, int source) {
        float y_impl = Offset.getY_impl(available);
        MutableFloatState offsetState = this.offsetState;
        // Track the vertical offset within [-maxOffset, 0] without consuming the scroll
        offsetState.setFloatValue(FloatRanges.clamp(offsetState.getFloatValue() + y_impl, -maxOffset, -0.0F));
        return Offset.Companion.getZero_F1C5BW0();
    }
}
