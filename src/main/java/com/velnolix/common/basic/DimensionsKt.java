package com.velnolix.common.basic;

import androidx.compose.ui.unit.Dp;

public final class DimensionsKt {
    /**
     * Sizes are in dp, held as raw floats. 48 means 48 dp, not pixels, so convert before doing
     * pixel maths.
     */
    private static final float NavigationBarHeight = Dp.constructor_impl(48);

    public static final float getNavigationBarHeight() {
        return NavigationBarHeight;
    }

    private static final float AppBarHeight = Dp.constructor_impl(95);

    public static final float getAppBarHeight() {
        return AppBarHeight;
    }

    /** 刷新区域的高度 */
    private static final float RefreshViewHeight = Dp.constructor_impl(40);

    public static final float getRefreshViewHeight() {
        return RefreshViewHeight;
    }

}
