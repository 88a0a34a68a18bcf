/*
 * Groups optional text, size, layout and shape style objects, any of which may be null; the
 * getters return a default object instead of null.
 */
package ui.style;

import com.luck.picture.lib.style.SelectMainStyle;

public final class StyleHolder {
    public TextAttrs textAttrs;

    public SizeAttrs sizeAttrs;
    public SelectMainStyle layoutAttrs;

    public ShapeAttrs shapeAttrs;

    /**
     * The default is not stored, so while the field is null each call returns a fresh TextAttrs
     * and changes made to it are not kept; getLayoutAttrs works the same way.
     */
    public final TextAttrs getTextAttrs() {
        TextAttrs TextAttrs = this.textAttrs;
        if (TextAttrs == null) TextAttrs = new TextAttrs();
        return TextAttrs;
    }

    public final SelectMainStyle getLayoutAttrs() {
        SelectMainStyle ImageSelectStyle = this.layoutAttrs;
        if (ImageSelectStyle == null) ImageSelectStyle = new SelectMainStyle();
        return ImageSelectStyle;
    }

    public final ShapeAttrs getShapeAttrs() {
        // Unlike the other getters, the default here is built once and kept in the field, so later
        // calls return the same object and edits to it persist.
        if (this.shapeAttrs == null) {
            ShapeAttrs ShapeAttrs = new ShapeAttrs();
            ShapeAttrs.lightColor = 2130772021;
            ShapeAttrs.darkColor = 2130772022;
            ShapeAttrs.lightAlpha = 2130772021;
            ShapeAttrs.darkAlpha = 2130772022;
            this.shapeAttrs = ShapeAttrs;
        }
        return this.shapeAttrs;
    }
}
