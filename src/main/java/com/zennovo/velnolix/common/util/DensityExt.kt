package com.zennovo.velnolix.common.util

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/** Pixels to dp at the composition's density. */
@Composable
fun Float.pxToDp(): Dp = with(LocalDensity.current) { this@pxToDp.toDp() }

/** Dp to pixels at the composition's density. */
@Composable
fun Dp.toPx(): Float = with(LocalDensity.current) { this@toPx.toPx() }

/** Dp to pixels at this context's display density. */
fun Context.dip2px(dp: Float): Float = dp * resources.displayMetrics.density
