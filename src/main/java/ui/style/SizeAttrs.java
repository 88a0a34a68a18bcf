/*
 * Mutable holder of a height, a width and a wrap flag.
 */
package ui.style;

public final class SizeAttrs {
    public int height;
    public int width;
    public boolean wrap;
}
