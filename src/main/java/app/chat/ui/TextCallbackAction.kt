/*
 * Wraps a string callback as a no-argument function, so it can be passed wherever a () -> Unit is
 * expected, and on each invoke picks between text and defaultText.
 */
package app.chat.ui

/**
 * Passes [text] to [callback], or [defaultText] when [text] is null or empty.
 */
class TextCallbackAction(
    private val type: Int,
    private val callback: (String) -> Unit,
    private val text: String?,
    private val defaultText: String
) :
    () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> {
                // For example, text "" with defaultText "Hi" passes "Hi", while text " " is not
                // empty and is passed as it is.
                callback(
                    if (text == null || text.isEmpty()) {
                        defaultText
                    } else {
                        text
                    }
                )
            }

            else -> {
                callback(
                    if (text == null || text.isEmpty()) {
                        defaultText
                    } else {
                        text
                    }
                )
            }
        }
    }
}
