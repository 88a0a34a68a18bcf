/*
 * Wraps caller content in a column that reacts to a pull-down gesture. The material pull-refresh
 * state turns the drag into a progress value, which picks the status shown by RefreshingUI above
 * the content and, scaled to pixels and animated, shifts the whole column downward. The inner
 * column scrolls with the caller's ScrollState, so the caller owns the scroll position. Each
 * change of success launches DelayedAction2 with success and onSuccess.
 */
package ui.basic

import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlin.math.roundToInt
import androidx.compose.runtime.currentComposer
import app.ui.home.MineSettingAction

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun PullToRefresh(
    refreshing: Boolean,
    enabled: Boolean = true,//是否允许刷新
    state: ScrollState,//滚动状态
    success: Boolean,//刷新成功
    onRefresh: () -> Unit,//刷新接口回调
    onSuccess: () -> Unit,//刷新成功回调
    modifier: Modifier,
    content: @Composable ColumnScope.() -> Unit
) {

    val pullRefreshState = rememberPullRefreshState(refreshing, { onRefresh() })

    val pullRefreshProgress = pullRefreshState.progress

    // Keyed on all three inputs, so a new state object replaces the old one whenever any of them
    // changes.
    val refreshUiState =
        remember(refreshing, pullRefreshProgress, success) {
            mutableStateOf(
                when {
                    // Branch order sets priority: an ongoing refresh beats any pull, and success
                    // shows only when nothing is pulled; e.g. progress 0.4 with success true
                    // yields Pulling, while progress 0 yields Success.
                    refreshing -> RefreshState.Refreshing //刷新中
                    pullRefreshProgress >= 1 -> RefreshState.ReleaseToRefresh
                    pullRefreshProgress > 0f -> RefreshState.Pulling
                    success -> RefreshState.Success
                    else -> RefreshState.Idle
                }
            )
        }

    // Keyed on success, so the effect restarts, cancelling any earlier run, each time the flag
    // flips.
    LaunchedEffect(success) {
        DelayedAction2(success, onSuccess)


    }

    val density = LocalDensity.current
    //下拉时内容随进度下移的距离（像素）
    //remember { derivedStateOf { ... } }： derivedStateOf计算结果进行缓存，只在 pullRefreshState.progress
    // 发生变化时才重新计算。
    val progressOffsetPx: State<Float> = remember {
        derivedStateOf {
            with(density) {
                pullRefreshState.progress * 85.dp.toPx()
            }
        }
    }

    // Rounded to whole pixels and animated, so the column eases toward the pull distance instead
    // of jumping.
    val offset =  animateIntOffsetAsState(IntOffset(0, progressOffsetPx.value.roundToInt()))

    Column(
        modifier = modifier
            .fillMaxSize()
            .pullRefresh(pullRefreshState, enabled = enabled)
            .offset { offset.value },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Idle shows no header, so the content sits at the top unless a pull, refresh or success
        // is in progress.
        if (refreshUiState.value != RefreshState.Idle) {
            RefreshingUI(refreshUiState.value)
        }

        Column(
            modifier = Modifier
                .verticalScroll(state)//将滚动绑定state
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }

}
