/*
 * One static Path returned to every caller of getSharedPath, so callers share and reuse it.
 */
package com.tencent.qcloud.tuikit.tuicallkit.view.common.svga.entities;

import android.graphics.Path;

public final class SVGAVideoShapeEntityKt {

    private static final Path sharedPath = new Path();

    public static final Path getSharedPath() {
        return sharedPath;
    }
}
