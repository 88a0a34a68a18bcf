/*
 * Converts pull-refresh progress into pixels as 30 dp times progress, using the captured density.
 * It reads progress on each call, so for example progress 0.5 at density 2 gives 15 dp, which is
 * 30 px.
 */
package ui.basic

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterialApi::class)
class PullRefreshDistance(
    private val density: Density,
    private val layoutWidth: PullRefreshState
) : () -> Float {
    override fun invoke(): Float = with(density) { 30.dp.times(layoutWidth.progress).toPx() }
}
