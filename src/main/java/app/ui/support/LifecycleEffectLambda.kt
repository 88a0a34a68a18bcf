package app.ui.support

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.navigation.NavBackStackEntry
import com.zennovo.velnolix.common.page.PageTracker

/**
 * The effect that follows the current back stack entry: its page resumes when it becomes current
 * and pauses when it stops being current. index is kept for the callers; every index behaves alike.
 */
class LifecycleEffectLambda(
    private val currentEntry: State<NavBackStackEntry?>,
    private val index: Int,
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val route = currentEntry.value?.destination?.route
        route?.let(PageTracker::onResume)
        return object : DisposableEffectResult {
            override fun dispose() {
                route?.let(PageTracker::onPause)
            }
        }
    }
}
