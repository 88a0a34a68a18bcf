package ui.basic

import androidx.compose.runtime.ProvidableCompositionLocal
import app.nav.AppRoutes

/**
 * The screen's navigation actions under the name the screens read them by: the same composition
 * local as [CompositionLocals.LocalPrimaryColor], whose default throws "NavigationActions not
 * provided" when no ancestor provides it.
 */
@Suppress("UNCHECKED_CAST")
val LocalNavController: ProvidableCompositionLocal<AppRoutes> =
    CompositionLocals.LocalPrimaryColor as ProvidableCompositionLocal<AppRoutes>
