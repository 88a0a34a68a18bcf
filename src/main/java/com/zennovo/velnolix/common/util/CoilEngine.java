/*
 * Plugs into the picture selector library as its ImageEngine, but every override has an empty
 * body. Each load call returns without setting anything on the ImageView or reading the URL or
 * resource ids, and pausing or resuming requests has no effect.
 */
package com.zennovo.velnolix.common.util;

import android.content.Context;
import android.widget.ImageView;

import androidx.compose.runtime.internal.StabilityInferred;

@StabilityInferred(parameters = 0)
public final class CoilEngine implements com.luck.picture.lib.engine.ImageEngine {
    public static final int $stable = 0;

    @Override
    public void loadImage(Context context, ImageView view,
                          String url, int placeholderResId, int errorResId) {

    }
    @Override
    public void loadImage(Context context, String url, ImageView view) {

    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView view) {

    }

    @Override
    public void loadGridImage(Context context, String url, ImageView view) {

    }

    @Override
    public void pauseRequests(Context context) {

    }

    @Override
    public void resumeRequests(Context context) {
        // 恢复请求
    }
}
