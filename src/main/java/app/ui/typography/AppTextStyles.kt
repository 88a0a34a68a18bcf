/*
 * Defines fifteen text styles, three sizes each of display, headline, body, label and title, for
 * code that sets a TextStyle directly. Each one starts from the base style and takes exactly five
 * values from the like-named style of a default Typography: size, weight, family, letter spacing
 * and line height. Everything else, such as font padding and line-height alignment, comes from the
 * base style instead, so every style here shares those settings.
 */
package app.ui.typography

import androidx.compose.material3.Typography
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.LineHeightStyle

/** material3's type-scale tokens, read through its public default [Typography]. */
private val Tokens = Typography()

/** material3's base text style: font padding kept, line height centred and not trimmed. */
@Suppress("DEPRECATION")
private val BaseTextStyle = TextStyle.Default.copy(
    platformStyle = PlatformTextStyle(includeFontPadding = true),
    lineHeightStyle = LineHeightStyle(LineHeightStyle.Alignment.Center, LineHeightStyle.Trim.None)
)

/**
 * Each property is built once, the first time the object is used, and has no link to
 * MaterialTheme; because the tokens come from Typography(), a custom Typography given to the theme
 * does not change these styles.
 */
object AppTextStyles {
    // copy replaces only the named arguments, so any other property the token style may set is not
    // carried over; a new property that should follow the tokens has to be added to every style in
    // this object.
    val displayLarge = BaseTextStyle.copy(
        fontSize = Tokens.displayLarge.fontSize,
        fontWeight = Tokens.displayLarge.fontWeight,
        fontFamily = Tokens.displayLarge.fontFamily,
        letterSpacing = Tokens.displayLarge.letterSpacing,
        lineHeight = Tokens.displayLarge.lineHeight
    )

    val displayMedium = BaseTextStyle.copy(
        fontSize = Tokens.displayMedium.fontSize,
        fontWeight = Tokens.displayMedium.fontWeight,
        fontFamily = Tokens.displayMedium.fontFamily,
        letterSpacing = Tokens.displayMedium.letterSpacing,
        lineHeight = Tokens.displayMedium.lineHeight
    )

    val displaySmall = BaseTextStyle.copy(
        fontSize = Tokens.displaySmall.fontSize,
        fontWeight = Tokens.displaySmall.fontWeight,
        fontFamily = Tokens.displaySmall.fontFamily,
        letterSpacing =  Tokens.displaySmall.letterSpacing,
        lineHeight = Tokens.displaySmall.lineHeight
    )

    // The styles are immutable values, so a caller needing a variant, such as a bolder headline,
    // should call copy on the style rather than expect to change it here.
    val headlineLarge = BaseTextStyle.copy(
        fontSize = Tokens.headlineLarge.fontSize,
        fontWeight = Tokens.headlineLarge.fontWeight,
        fontFamily = Tokens.headlineLarge.fontFamily,
        letterSpacing = Tokens.headlineLarge.letterSpacing,
        lineHeight = Tokens.headlineLarge.lineHeight
    )

    val headlineMedium = BaseTextStyle.copy(
        fontSize = Tokens.headlineMedium.fontSize,
        fontWeight = Tokens.headlineMedium.fontWeight,
        fontFamily = Tokens.headlineMedium.fontFamily,
        letterSpacing = Tokens.headlineMedium.letterSpacing,
        lineHeight = Tokens.headlineMedium.lineHeight
    )

    val headlineSmall = BaseTextStyle.copy(
        fontSize = Tokens.headlineSmall.fontSize,
        fontWeight = Tokens.headlineSmall.fontWeight,
        fontFamily = Tokens.headlineSmall.fontFamily,
        letterSpacing = Tokens.headlineSmall.letterSpacing,
        lineHeight = Tokens.headlineSmall.lineHeight
    )

    // Body styles keep the base's includeFontPadding = true, so measured text can be taller than
    // the token's lineHeight alone where the platform honours font padding.
    val bodyLarge = BaseTextStyle.copy(
        fontSize = Tokens.bodyLarge.fontSize,
        fontWeight = Tokens.bodyLarge.fontWeight,
        fontFamily = Tokens.bodyLarge.fontFamily,
        letterSpacing = Tokens.bodyLarge.letterSpacing,
        lineHeight = Tokens.bodyLarge.lineHeight
    )

    val bodyMedium = BaseTextStyle.copy(
        fontSize = Tokens.bodyMedium.fontSize,
        fontWeight = Tokens.bodyMedium.fontWeight,
        fontFamily = Tokens.bodyMedium.fontFamily,
        letterSpacing = Tokens.bodyMedium.letterSpacing,
        lineHeight = Tokens.bodyMedium.lineHeight
    )

    val bodySmall = BaseTextStyle.copy(
        fontSize = Tokens.bodySmall.fontSize,
        fontWeight = Tokens.bodySmall.fontWeight,
        fontFamily = Tokens.bodySmall.fontFamily,
        letterSpacing = Tokens.bodySmall.letterSpacing,
        lineHeight = Tokens.bodySmall.lineHeight
    )

    // With Trim.None from the base, the space that lineHeight adds beyond the font's own height is
    // kept both above the first line and below the last, and Center splits it evenly.
    val labelLarge = BaseTextStyle.copy(
        fontSize = Tokens.labelLarge.fontSize,
        fontWeight = Tokens.labelLarge.fontWeight,
        fontFamily = Tokens.labelLarge.fontFamily,
        letterSpacing = Tokens.labelLarge.letterSpacing,
        lineHeight = Tokens.labelLarge.lineHeight
    )

    val labelMedium = BaseTextStyle.copy(
        fontSize = Tokens.labelMedium.fontSize,
        fontWeight = Tokens.labelMedium.fontWeight,
        fontFamily = Tokens.labelMedium.fontFamily,
        letterSpacing = Tokens.labelMedium.letterSpacing,
        lineHeight = Tokens.labelMedium.lineHeight
    )

    val labelSmall = BaseTextStyle.copy(
        fontSize = Tokens.labelSmall.fontSize,
        fontWeight = Tokens.labelSmall.fontWeight,
        fontFamily = Tokens.labelSmall.fontFamily,
        letterSpacing = Tokens.labelSmall.letterSpacing,
        lineHeight = Tokens.labelSmall.lineHeight
    )

    val titleLarge = BaseTextStyle.copy(
        fontSize = Tokens.titleLarge.fontSize,
        fontWeight = Tokens.titleLarge.fontWeight,
        fontFamily = Tokens.titleLarge.fontFamily,
        letterSpacing =  Tokens.titleLarge.letterSpacing,
        lineHeight = Tokens.titleLarge.lineHeight
    )

    val titleMedium = BaseTextStyle.copy(
        fontSize = Tokens.titleMedium.fontSize,
        fontWeight = Tokens.titleMedium.fontWeight,
        fontFamily = Tokens.titleMedium.fontFamily,
        letterSpacing = Tokens.titleMedium.letterSpacing,
        lineHeight = Tokens.titleMedium.lineHeight
    )

    // No style reads another, so the order of these declarations has no effect and changing one
    // style never alters the rest.
    val titleSmall = BaseTextStyle.copy(
        fontSize = Tokens.titleSmall.fontSize,
        fontWeight = Tokens.titleSmall.fontWeight,
        fontFamily = Tokens.titleSmall.fontFamily,
        letterSpacing = Tokens.titleSmall.letterSpacing,
        lineHeight = Tokens.titleSmall.lineHeight
    )
}
