/*
 * Fills the whole area behind a dialog with backgroundColor and routes both the system back action
 * and any tap on that area to dismissal objects built from dialogState. Its invoke has the shape
 * of AnimatedVisibility content, so the scope it receives comes from that animation.
 */
package ui.basic

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import app.ui.me.DismissAction
import kotlin.jvm.internal.Lambda

class DialogBackground(
    private val dialogState: DialogState,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    private val backgroundColor: Color,
) : Lambda<Unit>(3), Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer, changedFlags: Int) {
        val body: @Composable () -> Unit = {
            val onDismiss = remember(dialogState) {
                // Remembered per dialogState, so recompositions reuse the same back action until a
                // different state object is passed in.
                DismissAction(dialogState, 6)
            }

            BackHandler(onBack = onDismiss)

            val tapDetector = remember(dialogState) {
                // Remembered in the same way, so one detector object serves a given dialogState
                // across recompositions.
                TapDetector(dialogState)
            }

            // 遮罩：点击拦截 + 实心背景
            Spacer(
                modifier = Modifier
                    .pointerInput(Unit, tapDetector)
                    .background(backgroundColor)
                    .fillMaxSize()
            )
        }

        // Runs the composable body with the composer handed to this lambda
        @Suppress("UNCHECKED_CAST")
        (body as (Composer, Int) -> Unit)(composer, 0)
    }
}
