package app.ui.typography

/**
 * Each of the fifteen styles starts from BaseTextStyle and replaces only size, weight, font
 * family, letter spacing and line height. Every other attribute of BaseTextStyle carries through
 * to all of them.
 */
object AppTextStyles {
    /**
     * These initializers run once, when AppTextStyles is first accessed, so each style keeps the
     * Tokens values read at that moment.
     */
    val displayLarge = BaseTextStyle.copy(
        fontSize = Tokens.displayLargeSize,
        fontWeight = Tokens.displayLargeWeight,
        fontFamily = Tokens.displayLargeFont,
        letterSpacing = Tokens.displayLargeLetterSpacing,
        lineHeight = Tokens.displayLargeLineHeight
    )

    val displayMedium = BaseTextStyle.copy(
        fontSize = Tokens.displayMediumSize,
        fontWeight = Tokens.displayMediumWeight,
        fontFamily = Tokens.displayMediumFont,
        letterSpacing = Tokens.displayMediumLetterSpacing,
        lineHeight = Tokens.displayMediumLineHeight
    )

    val displaySmall = BaseTextStyle.copy(
        fontSize = Tokens.displaySmallSize,
        fontWeight = Tokens.displaySmallWeight,
        fontFamily = Tokens.displaySmallFont,
        letterSpacing =  Tokens.displaySmallLetterSpacing,
        lineHeight = Tokens.displaySmallLineHeight
    )

    val headlineLarge = BaseTextStyle.copy(
        fontSize = Tokens.headlineLargeSize,
        fontWeight = Tokens.headlineLargeWeight,
        fontFamily = Tokens.headlineLargeFont,
        letterSpacing = Tokens.headlineLargeLetterSpacing,
        lineHeight = Tokens.headlineLargeLineHeight
    )

    val headlineMedium = BaseTextStyle.copy(
        fontSize = Tokens.headlineMediumSize,
        fontWeight = Tokens.headlineMediumWeight,
        fontFamily = Tokens.headlineMediumFont,
        letterSpacing = Tokens.headlineMediumLetterSpacing,
        lineHeight = Tokens.headlineMediumLineHeight
    )

    val headlineSmall = BaseTextStyle.copy(
        fontSize = Tokens.headlineSmallSize,
        fontWeight = Tokens.headlineSmallWeight,
        fontFamily = Tokens.headlineSmallFont,
        letterSpacing = Tokens.headlineSmallLetterSpacing,
        lineHeight = Tokens.headlineSmallLineHeight
    )

    /**
     * Every style takes all five values from tokens with its own prefix. Mixing prefixes would
     * give a style one scale's size with another's line height.
     */
    val bodyLarge = BaseTextStyle.copy(
        fontSize = Tokens.bodyLargeSize,
        fontWeight = Tokens.bodyLargeWeight,
        fontFamily = Tokens.bodyLargeFont,
        letterSpacing = Tokens.bodyLargeLetterSpacing,
        lineHeight = Tokens.bodyLargeLineHeight
    )

    val bodyMedium = BaseTextStyle.copy(
        fontSize = Tokens.bodyMediumSize,
        fontWeight = Tokens.bodyMediumWeight,
        fontFamily = Tokens.bodyMediumFont,
        letterSpacing = Tokens.bodyMediumLetterSpacing,
        lineHeight = Tokens.bodyMediumLineHeight
    )

    val bodySmall = BaseTextStyle.copy(
        fontSize = Tokens.bodySmallSize,
        fontWeight = Tokens.bodySmallWeight,
        fontFamily = Tokens.bodySmallFont,
        letterSpacing = Tokens.bodySmallLetterSpacing,
        lineHeight = Tokens.bodySmallLineHeight
    )

    val labelLarge = BaseTextStyle.copy(
        fontSize = Tokens.labelLargeSize,
        fontWeight = Tokens.labelLargeWeight,
        fontFamily = Tokens.labelLargeFont,
        letterSpacing = Tokens.labelLargeLetterSpacing,
        lineHeight = Tokens.labelLargeLineHeight
    )

    val labelMedium = BaseTextStyle.copy(
        fontSize = Tokens.labelMediumSize,
        fontWeight = Tokens.labelMediumWeight,
        fontFamily = Tokens.labelMediumFont,
        letterSpacing = Tokens.labelMediumLetterSpacing,
        lineHeight = Tokens.labelMediumLineHeight
    )

    val labelSmall = BaseTextStyle.copy(
        fontSize = Tokens.labelSmallSize,
        fontWeight = Tokens.labelSmallWeight,
        fontFamily = Tokens.labelSmallFont,
        letterSpacing = Tokens.labelSmallLetterSpacing,
        lineHeight = Tokens.labelSmallLineHeight
    )

    /**
     * Declaration order has no effect on the values, because each style depends only on
     * BaseTextStyle and Tokens, never on another style.
     */
    val titleLarge = BaseTextStyle.copy(
        fontSize = Tokens.titleLargeSize,
        fontWeight = Tokens.titleLargeWeight,
        fontFamily = Tokens.titleLargeFont,
        letterSpacing =  Tokens.titleLargeLetterSpacing,
        lineHeight = Tokens.titleLargeLineHeight
    )

    val titleMedium = BaseTextStyle.copy(
        fontSize = Tokens.titleMediumSize,
        fontWeight = Tokens.titleMediumWeight,
        fontFamily = Tokens.titleMediumFont,
        letterSpacing = Tokens.titleMediumLetterSpacing,
        lineHeight = Tokens.titleMediumLineHeight
    )

    val titleSmall = BaseTextStyle.copy(
        fontSize = Tokens.titleSmallSize,
        fontWeight = Tokens.titleSmallWeight,
        fontFamily = Tokens.titleSmallFont,
        letterSpacing = Tokens.titleSmallLetterSpacing,
        lineHeight = Tokens.titleSmallLineHeight
    )
}
