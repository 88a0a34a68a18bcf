/*
 * Holds the drawing state for a shadow: a path, four paints, and gradient color and stop tables.
 * The constructor gives the shadow paint the start color, makes the clear paint transparent and
 * derives the edge paint from the dithered fill corner paint.
 */
package ui.shadow;

import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

/**
 * 阴影绘制所用的画笔、路径与渐变参数。
 */
public final class ShadowPainter {

    // 渐变颜色与位置
    public static final int[] cornerColors = new int[3];
    /**
     * These arrays are static and shared by every instance, and the color arrays stay zero-filled
     * until written. Each stops array matches the length of its color array, 3 and 4, as Android
     * gradient shaders require when both are passed.
     */
    public static final float[] cornerStops = {0.0f, 0.5f, 1.0f};
    public static final int[] edgeColors = new int[4];
    /**
     * The first two stops are both 0.0, so the first two edge colors meet at one position with no
     * blend between them.
     */
    public static final float[] edgeStops = {0.0f, 0.0f, 0.5f, 1.0f};

    public final Path shadowPath = new Path();
    public final Paint cornerPaint;
    public final Paint edgePaint;
    public final Paint clearPaint = new Paint();
    public final Paint shadowPaint = new Paint();

    // 黑色，透明度分别为 68、20、0
    public int shadowStartColor = ColorUtils.setAlphaComponent(0xFF000000, 68);
    public int shadowMiddleColor = ColorUtils.setAlphaComponent(0xFF000000, 20);
    public int shadowEndColor = ColorUtils.setAlphaComponent(0xFF000000, 0);

    public ShadowPainter() {
        // Field initializers run before this body, so shadowStartColor is already set. Reassigning
        // it later does not update shadowPaint.
        shadowPaint.setColor(shadowStartColor);
        clearPaint.setColor(0x00000000);

        cornerPaint = new Paint(Paint.DITHER_FLAG);
        cornerPaint.setStyle(Paint.Style.FILL);

        // The copy is taken after cornerPaint's style is set and is a snapshot: later changes to
        // cornerPaint do not reach edgePaint.
        edgePaint = new Paint(cornerPaint); // 继承基本设置
    }
}
