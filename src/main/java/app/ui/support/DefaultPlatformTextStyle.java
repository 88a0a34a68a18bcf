/*
 * Shares one PlatformTextStyle built with includeFontPadding set to false.
 */
package app.ui.support;

import androidx.compose.ui.text.PlatformTextStyle;

public abstract class DefaultPlatformTextStyle {
    public static final PlatformTextStyle platformTextStyle = new PlatformTextStyle(false);
}
