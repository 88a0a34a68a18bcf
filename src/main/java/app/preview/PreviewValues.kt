package app.preview

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * The number of values provided by a [PreviewParameterProvider].
 */
val PreviewParameterProvider<*>.countValues: Int
    get() = values.count()

/**
 * Inline alias of countValues; each call iterates the provider's values again.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun PreviewParameterProvider<*>.countPreviewValues(): Int = countValues
