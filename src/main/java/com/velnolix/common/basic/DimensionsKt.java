/*
 * Exposes three fixed float heights, 48, 95 and 40, each through a static getter over a private
 * constant, so callers can read them but not change them.
 */
package com.velnolix.common.basic;


public final class DimensionsKt {
    private static final float NavigationBarHeight = 48f;

    public static final float getNavigationBarHeight() {
        return NavigationBarHeight;
    }

    private static final float AppBarHeight = 95f;

    public static final float getAppBarHeight() {
        return AppBarHeight;
    }

    /** 刷新区域的高度 */
    private static final float RefreshViewHeight = 40f;

    public static final float getRefreshViewHeight() {
        return RefreshViewHeight;
    }

}
