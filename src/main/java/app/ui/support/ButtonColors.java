package app.ui.support;

import androidx.compose.ui.graphics.Color;

public final class ButtonColors {
    public final long containerColor;
    public final long contentColor;
    public final long disabledContainerColor;
    public final long disabledContentColor;

    public final long borderColor;

    /**
     * Argument order matches field order. Each value is a Color held as a long.
     */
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
            if (!Color.equals_impl0(this.containerColor, other.containerColor)) {
                return false;
            } else if (!Color.equals_impl0(this.contentColor, other.contentColor)) {
                return false;
            } else if (!Color.equals_impl0(this.disabledContainerColor, other.disabledContainerColor)) {
                return false;
            } else if (!Color.equals_impl0(this.disabledContentColor, other.disabledContentColor)) {
                return false;
            } else {
                return Color.equals_impl0(this.borderColor, other.borderColor);
            }
        }
    }

    @Override
    public final int hashCode() {
        // The hash starts from containerColor and folds in the others in field order, adding
        // borderColor last. It covers the same five fields as equals.
        int hash = Color.hashCode_impl(this.containerColor);
        int result = hash * 31;
        result = androidx.benchmark.j_2.c(this.contentColor, result, 31);
        result = androidx.benchmark.j_2.c(this.disabledContainerColor, result, 31);
        result = androidx.benchmark.j_2.c(this.disabledContentColor, result, 31);
        return Color.hashCode_impl(this.borderColor) + result;
    }

}
