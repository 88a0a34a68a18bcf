/*
 * Declares two static composition locals whose defaults come from BackRefreshEffect.Companion. A
 * composable reading either one without a provider above it gets that default.
 */
package ui.basic;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class CompositionLocals {
    /**
     * Because this is a static local, providing a new value recomposes the whole provided subtree,
     * not only the readers, which suits values that rarely change.
     */
    public static final ProvidableCompositionLocal LocalPrimaryColor = CompositionLocalKt.staticCompositionLocalOf(BackRefreshEffect.Companion.getNAV_ACTIONS_MISSING());

    public static final ProvidableCompositionLocal LocalSecondaryColor = CompositionLocalKt.staticCompositionLocalOf(BackRefreshEffect.Companion.getNAV_HOST_MISSING());

}
