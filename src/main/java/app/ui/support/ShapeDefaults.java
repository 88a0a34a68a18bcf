/*
 * Republishes the five rounded-corner shapes from ShapeTokens, extra small to extra large, as
 * constants. Each keeps the reference ShapeTokens held when this class initialised.
 */
package app.ui.support;

import androidx.compose.foundation.shape.RoundedCornerShape;

import app.ui.typography.ShapeTokens;

public abstract class ShapeDefaults {
    public static final RoundedCornerShape extraSmall = ShapeTokens.cornerExtraSmall;
    public static final RoundedCornerShape small = ShapeTokens.cornerSmall;
    public static final RoundedCornerShape medium = ShapeTokens.cornerMedium;
    public static final RoundedCornerShape large = ShapeTokens.cornerLarge;
    public static final RoundedCornerShape extraLarge = ShapeTokens.cornerExtraLarge;
}
