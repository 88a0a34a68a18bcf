/*
 * Plain holder of text styling values; only visible starts non-default, as true.
 */
package ui.style;

public final class TextAttrs {
    public int textColor;
    public String fontFamily;
    public int textStyle;
    public int width;
    public int alignment;
    public boolean visible = true;
    public String tag;
}
