/*
 * Holds fifteen text styles, in display, headline, title, body and label groups of large, medium
 * and small, and gives the class value semantics over them. equals, hashCode and toString all
 * cover every field in declaration order, so two instances with equal styles compare equal, hash
 * alike and print alike. The secondary constructor fills all slots from AppTextStyles and lets a
 * caller replace only titleLarge, while the internal primary constructor takes every style
 * explicitly.
 */
package app.ui.support

import androidx.compose.ui.text.TextStyle
import app.ui.typography.AppTextStyles

/**
 * The primary constructor is internal, so outside this module an instance can be built only
 * through the secondary constructor.
 */
class Typography internal constructor(
    val displayLarge: TextStyle,
    val displayMedium: TextStyle,
    val displaySmall: TextStyle,
    val headlineLarge: TextStyle,
    val headlineMedium: TextStyle,
    val headlineSmall: TextStyle,
    val titleLarge: TextStyle,
    val titleMedium: TextStyle,
    val titleSmall: TextStyle,
    val bodyLarge: TextStyle,
    val bodyMedium: TextStyle,
    val bodySmall: TextStyle,
    val labelLarge: TextStyle,
    val labelMedium: TextStyle,
    val labelSmall: TextStyle
) {

    /**
     * Arguments are positional. The parameter fills the seventh slot, titleLarge, and every other
     * slot takes the AppTextStyles value of its own name, so reordering these lines changes which
     * style each property holds.
     */
    constructor(defaultFontFamily: TextStyle = AppTextStyles.titleLarge): this(
         AppTextStyles.displayLarge,
         AppTextStyles.displayMedium,
         AppTextStyles.displaySmall,
         AppTextStyles.headlineLarge,
         AppTextStyles.headlineMedium,
         AppTextStyles.headlineSmall,
         defaultFontFamily,
         AppTextStyles.titleMedium,
         AppTextStyles.titleSmall,
         AppTextStyles.bodyLarge,
         AppTextStyles.bodyMedium,
         AppTextStyles.bodySmall,
         AppTextStyles.labelLarge,
         AppTextStyles.labelMedium,
         AppTextStyles.labelSmall
     )

    /**
     * The identity check comes first, then the type check, then one comparison per field; the
     * first mismatch returns false without checking the remaining fields.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is Typography) {
            false
        } else if (displayLarge != other.displayLarge) {
            false
        } else if (displayMedium != other.displayMedium) {
            false
        } else if (displaySmall != other.displaySmall) {
            false
        } else if (headlineLarge != other.headlineLarge) {
            false
        } else if (headlineMedium != other.headlineMedium) {
            false
        } else if (headlineSmall != other.headlineSmall) {
            false
        } else if (titleLarge != other.titleLarge) {
            false
        } else if (titleMedium != other.titleMedium) {
            false
        } else if (titleSmall != other.titleSmall) {
            false
        } else if (bodyLarge != other.bodyLarge) {
            false
        } else if (bodyMedium != other.bodyMedium) {
            false
        } else if (bodySmall != other.bodySmall) {
            false
        } else if (labelLarge != other.labelLarge) {
            false
        } else if (labelMedium != other.labelMedium) {
            false
        } else {
            // The last field is compared directly, so it decides the result only when all fourteen
            // earlier fields are equal.
            labelSmall == other.labelSmall
        }
    }

    /**
     * Starts from displayLarge's hash times 31, then each hashStep adds the next field's hash and
     * multiplies by 31; with every field hash equal to 1 this gives 31, then (1 + 31) * 31 = 992,
     * then (1 + 992) * 31 = 30783, and so on. Int arithmetic wraps silently on overflow, and the
     * hash always agrees with equals because both use the same fields.
     */
    override fun hashCode(): Int {
        val b = hashStep(
            hashStep(
                hashStep(
                    hashStep(
                        hashStep(
                            hashStep(
                                hashStep(
                                    hashStep(
                                        hashStep(
                                            hashStep(
                                                hashStep(
                                                    hashStep(
                                                        hashStep(displayLarge.hashCode() * 31, 31, displayMedium),
                                                        31,
                                                        displaySmall
                                                    ),
                                                    31,
                                                    headlineLarge
                                                ),
                                                31,
                                                headlineMedium
                                            ),
                                            31,
                                            headlineSmall
                                        ),
                                        31,
                                        titleLarge
                                    ),
                                    31,
                                    titleMedium
                                ),
                                31,
                                titleSmall
                            ),
                            31,
                            bodyLarge
                        ),
                        31,
                        bodyMedium
                    ),
                    31,
                    bodySmall
                ),
                31,
                labelLarge
            ),
            31,
            labelMedium
        )
        // The final field's hash is added without a further multiplication, which closes the chain
        // after labelMedium's step.
        return labelSmall.hashCode() + b
    }

    /**
     * Each style prints through its own toString, in the same order as the fields are declared.
     */
    override fun toString(): String {
        return "Typography(displayLarge=" + displayLarge + ", displayMedium=" + displayMedium + ",displaySmall=" + displaySmall + ", headlineLarge=" + headlineLarge + ", headlineMedium=" + headlineMedium + ", headlineSmall=" + headlineSmall + ", titleLarge=" + titleLarge +", titleMedium=" + titleMedium + ", titleSmall=" + titleSmall + ", bodyLarge=" + bodyLarge +  ", bodyMedium=" + bodyMedium + ", bodySmall=" + bodySmall + ", labelLarge=" + labelLarge + ", labelMedium=" + labelMedium + ", labelSmall=" + labelSmall + ")"
    }
}

/** One step of [Typography.hashCode]: adds the field's hash to the running value, then multiplies. */
private fun hashStep(hash: Int, multiplier: Int, field: Any): Int = (field.hashCode() + hash) * multiplier
