/*
 * Draws one of two composables chosen by index: 0 shows CustomDialog with delta as a DialogState,
 * and any other value shows AsyncImageThumbnail with delta as a String. Both get tabViewType as
 * the modifier and two colors rebuilt from the packed bits held in fromOffset and mainAxis.
 */
package ui.basic

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlin.jvm.internal.Lambda

class ComposeBridge(
    private val tabViewType: Modifier,
    private val delta: Any,
    private val fromOffset: Long,
    private val mainAxis: Long,
    private val imageSizeProvider: Int,
    private val index: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changedFlags: Int) {
        // A delta whose type does not match the chosen index fails with ClassCastException only
        // when the body runs, not at construction.
        when (index) {
            0 -> {
                // The lowest bit of imageSizeProvider is set before the body runs.
                val body: @Composable () -> Unit = {
                    CustomDialog(tabViewType, delta as DialogState, Color(fromOffset.toULong()), Color(mainAxis.toULong()))
                }
                @Suppress("UNCHECKED_CAST")
                (body as (Composer, Int) -> Unit)(composer, imageSizeProvider or 1)
            }

            else -> {
                val body: @Composable () -> Unit = {
                    AsyncImageThumbnail(tabViewType, delta as String, Color(fromOffset.toULong()), Color(mainAxis.toULong()))
                }
                @Suppress("UNCHECKED_CAST")
                (body as (Composer, Int) -> Unit)(composer, imageSizeProvider or 1)
            }
        }
    }

}
