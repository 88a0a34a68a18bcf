/*
 * Mutable holder of colour and alpha values for light and dark modes.
 */
package ui.style;

public final class ShapeAttrs {
    public int lightColor;
    public int darkColor;
    public int lightAlpha;
    public int darkAlpha;
}
