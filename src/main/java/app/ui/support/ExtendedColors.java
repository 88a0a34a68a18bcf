/*
 * An immutable value of seven packed colours, with equality and hashing by value.
 */
package app.ui.support;

public final class ExtendedColors {
    public final long primary;
    public final long secondary;
    public final long tertiary;
    public final long background;
    public final long surface;
    public final long error;

    public final long onSurface;

    /**
     * The parameters are stored under other names: keyColor becomes primary, neutral1 secondary,
     * neutral2 tertiary, the two neutral variants background and surface, and onKeyColor
     * onSurface.
     */
    public ExtendedColors(long keyColor, long neutral1, long neutral2,
                          long neutralVariant1, long neutralVariant2,
                          long error, long onKeyColor) {
        this.primary = keyColor;
        this.secondary = neutral1;
        this.tertiary = neutral2;
        this.background = neutralVariant1;
        this.surface = neutralVariant2;
        this.error = error;
        this.onSurface = onKeyColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Fields are checked in the order primary, background, secondary, surface, tertiary,
        // error, onSurface rather than declaration order. The outcome is the same, since all seven
        // must match.
        if (obj != null && obj instanceof ExtendedColors) {
            ExtendedColors other = (ExtendedColors) obj;
            if (this.primary != other.primary) {
                return false;
            }
            if (this.background != other.background) {
                return false;
            }
            if (this.secondary != other.secondary) {
                return false;
            }
            if (this.surface != other.surface) {
                return false;
            }
            if (this.tertiary != other.tertiary) {
                return false;
            }
            if (this.error != other.error) {
                return false;
            }
            if (this.onSurface != other.onSurface) {
                return false;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order equals checks them, using a multiplier of 31. If
        // every field hashed to 1, the steps give 31, 992, 30783, 954304, 29583455 and 917087136,
        // and the result is 917087137.
        int longHashCode = Long.hashCode(this.primary);
        int result = longHashCode * 31;
        result = (result + Long.hashCode(this.background)) * 31;
        result = (result + Long.hashCode(this.secondary)) * 31;
        result = (result + Long.hashCode(this.surface)) * 31;
        result = (result + Long.hashCode(this.tertiary)) * 31;
        result = (result + Long.hashCode(this.error)) * 31;
        return Long.hashCode(this.onSurface) + result;
    }
}
