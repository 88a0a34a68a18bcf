/*
 * Gives a pull offset in pixels: pullState.progress times 30 dp, converted with slot1's density.
 * At progress 0.5 and density 2 that is 15 dp, so 30 px.
 */
package ui.basic

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import kotlin.jvm.internal.Lambda

@OptIn(ExperimentalMaterialApi::class)
class PullDistanceProvider(
    private val slot1: Density,
    private val pullState: PullRefreshState,
): Lambda<Float>(0), () -> Float {

    override fun invoke(): Float {
        return slot1.run {
            Dp(pullState.progress * 30).toPx()
        }
    }

}
