/*
 * An immutable width and height pair. It has no equals override, so two instances are equal only
 * when they are the same object.
 */
package app.ui.support;

public final class IntSize2 {
    public final int width;
    public final int height;

    public IntSize2(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
