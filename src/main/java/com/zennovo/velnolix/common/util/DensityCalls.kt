package com.zennovo.velnolix.common.util

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/** [px] pixels as dp at the composition's density, in the call form the user detail page uses. */
@Composable
fun pxToDp(px: Float): Dp = px.pxToDp()

/** [dp] as pixels at [context]'s display density, in the call form the user detail page uses. */
fun dip2px(context: Context, dp: Float): Float = context.dip2px(dp)
