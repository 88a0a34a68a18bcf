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
            0 -> TextFailItem(
                title = title,
                message = message,
                detail = detail,
                hint = hint,
                onReset = onReset
            )
            else -> TextLineFailItem(
                title = title,
                message = message,
                detail = detail,
                hint = hint,
                onReset = onReset
            )
        }
    }
}
