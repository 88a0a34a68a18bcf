/*
 * Wraps a MutableInteractionSource's interaction flow in a TransformingFlow and exposes it as this
 * source's interactions. The constructor passes this tracker to the wrapper, so pressId and the
 * insertion-ordered map are assigned before that happens.
 */
package app.ui.support;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.foundation.interaction.MutableInteractionSource;

import U6.Flow;

import java.util.LinkedHashMap;

public final class InteractionTracker implements InteractionSource {
    public final TransformingFlow interactionFlow;
    public final LinkedHashMap interactionMap;
    public final long pressId;

    public InteractionTracker(MutableInteractionSource mutableInteractionSource, long j) {
        this.pressId = j;
        this.interactionMap = new LinkedHashMap();
        Flow flow = mutableInteractionSource.getInteractions();
        this.interactionFlow = new TransformingFlow(flow, this, 0);
    }

    @Override
    public final Flow getInteractions() {
        return this.interactionFlow;
    }
}
