/*
 * Precomputes a table, sized to the Lifecycle.Event count, in which only ON_RESUME's ordinal holds
 * 1 and every other event holds 0.
 */
package app.ui.compose;

import androidx.lifecycle.Lifecycle;

public abstract class LifecycleResumeSwitchMap {
    // Maps lifecycle event ordinals to switch case labels
    public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

    static {
        int[] ordinals = new int[Lifecycle.Event.values().length];
        try {
            ordinals[Lifecycle.Event.ON_RESUME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$androidx$lifecycle$Lifecycle$Event = ordinals;
    }
}
