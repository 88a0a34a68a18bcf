/*
 * Provides a static composition local for the current Typography, with
 * ItemClickHandler.defaultTypography as the default. It also maps a token type to one of fifteen
 * text styles of a given Typography.
 */
package app.ui.support;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.text.TextStyle;

import util.CompositionCoroutineScopeFactory;

import R6.NoWhenBranchMatchedException;

public abstract class TypographyDefaults {
    /**
     * Being static, a change to the provided value recomposes the whole subtree under the provider
     * rather than tracking individual readers.
     */
    public static final ProvidableCompositionLocal LocalTypography = CompositionLocalKt.staticCompositionLocalOf(ItemClickHandler.defaultTypography);

    public static final TextStyle textStyleOf(Typography typography, int tokenType) {
        // The token type is first turned into an ordinal. Ordinals 0 to 2 pick the body styles
        // large, medium and small, and 3 to 14 pick display, headline, label and title in the same
        // order; for example, ordinal 7 gives headlineMedium.
        switch (CompositionCoroutineScopeFactory.ordinal(tokenType)) {
            case 1:
                return typography.bodyMedium;
            case 0:
                return typography.bodyLarge;
            case 2:
                return typography.bodySmall;
            case 3:
                return typography.displayLarge;
            case 4:
                return typography.displayMedium;
            case 5:
                return typography.displaySmall;
            case 6:
                return typography.headlineLarge;
            case 7:
                return typography.headlineMedium;
            case 8:
                return typography.headlineSmall;
            case 9:
                return typography.labelLarge;
            case 10:
                return typography.labelMedium;
            case 11:
                return typography.labelSmall;
            case 12:
                return typography.titleLarge;
            case 13:
                return typography.titleMedium;
            case 14:
                return typography.titleSmall;
            // Any ordinal outside 0 to 14 throws instead of falling back to a default style.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
