/*
 * Reads the stroke width and the butt cap but keeps only the square stroke cap, stored as its int
 * value when the class initialises.
 */
package app.ui.support;

import androidx.compose.ui.graphics.StrokeCap;

import app.ui.typography.StrokeWidths;

public abstract class StrokeDefaults {
    public static final int strokeCapSquare;

    static {
        float width = StrokeWidths.width;
        StrokeCap.Companion companion = StrokeCap.Companion;
        companion.getButt_KaPHkGw();
        companion.getButt_KaPHkGw();
        strokeCapSquare = companion.getSquare_KaPHkGw();
    }
}
