package com.velnolix.common.basic

import androidx.compose.ui.unit.Dp

/** The app bar's height ([DimensionsKt.getAppBarHeight]) as a Dp, under the names the Compose screens read. */
@get:JvmName("appBarHeightDp")
val AppBarHeight: Dp get() = Dp(DimensionsKt.getAppBarHeight())

fun getAppBarHeight(): Dp = AppBarHeight
