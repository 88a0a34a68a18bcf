/*
 * An immutable value holding five packed colours for a button: enabled and disabled container and
 * content colours, plus a border colour. Equality and hashing go by value.
 */
package app.ui.support;

public final class ButtonColors {
    public final long containerColor;
    public final long contentColor;
    public final long disabledContainerColor;
    public final long disabledContentColor;

    public final long borderColor;

    public ButtonColors(
            long containerColor,
            long contentColor,
            long disabledContainerColor,
            long disabledContentColor,
            long borderColor) {
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.disabledContainerColor = disabledContainerColor;
        this.disabledContentColor = disabledContentColor;
        this.borderColor = borderColor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null || !(obj instanceof ButtonColors)) {
            return false;
        } else {
            ButtonColors other = (ButtonColors) obj;
            // Fields are compared in declaration order, and the first mismatch returns false.
            if (this.containerColor != other.containerColor) {
                return false;
            } else if (this.contentColor != other.contentColor) {
                return false;
            } else if (this.disabledContainerColor != other.disabledContainerColor) {
                return false;
            } else if (this.disabledContentColor != other.disabledContentColor) {
                return false;
            } else {
                return this.borderColor == other.borderColor;
            }
        }
    }

    @Override
    public final int hashCode() {
        // Each colour is folded to an int with Long.hashCode and combined with a multiplier of 31,
        // and overflow wraps. If every field hashed to 1, the steps give 31, 992, 30783 and
        // 954304, and the result is 954305.
        int hash = Long.hashCode(this.containerColor);
        int result = hash * 31;
        result = (result + Long.hashCode(this.contentColor)) * 31;
        result = (result + Long.hashCode(this.disabledContainerColor)) * 31;
        result = (result + Long.hashCode(this.disabledContentColor)) * 31;
        return Long.hashCode(this.borderColor) + result;
    }

}
