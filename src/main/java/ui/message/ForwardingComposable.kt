package ui.message

import androidx.compose.runtime.Composable

class ForwardingComposable(
    val title: String,
    val message: String,
    val detail: String,
    val hint: String,
    val onReset: () -> Unit,
    val variant: Int,
) {
    @Composable
    operator fun invoke() {
        // Only 0 selects TextFailItem; every other value, negative included, falls through to
        // TextLineFailItem, so no variant renders nothing.
        when (variant) {
            // The stored values go by position: title is the time line, message the title,
            // detail the text and hint the footnote.
            0 -> TextFailItem(title, message, detail, hint, onReset)
            else -> TextLineFailItem(title, message, detail, hint, onReset)
        }
    }
}
