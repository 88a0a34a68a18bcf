package ui.basic

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Lambda

/**
 * Item that shows the refresh indicator; variant 0 is used in a lazy list, any other in a lazy grid.
 */
class SwipeRefreshItem(
    private val content: (RefreshState, Composer, Int) -> Unit,
    private val changed: Int,
    private val refreshState: MutableState<RefreshState>,
    private val variant: Int,
) : Lambda<Unit>(3), Function3<Any, Composer, Int, Unit> {

    override fun invoke(scope: Any, composer: Composer, changedFlags: Int) {
        when (variant) {
            0 -> {
                // The cast throws if the list variant is given a non-list item scope.
                scope as LazyItemScope
                // Skip when nothing changed since the last composition
                if ((changedFlags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The list variant shifts the flags right by 6 before masking, for example
                    // 0x1C00 shr 6 is 0x70, and 0x70 leaves 0x70.
                    content(refreshState.value, composer, (changed shr 6) and 0x70)
                }
            }

            else -> {
                scope as LazyGridItemScope
                if ((changedFlags and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The grid variant masks the flags without shifting.
                    content(refreshState.value, composer, changed and 0x70)
                }
            }
        }
    }

}
