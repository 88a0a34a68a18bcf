package app.ui.me

import android.webkit.WebView
import androidx.compose.runtime.MutableState
import app.navigation.PopAction

/**
 * Click callback shared by several screens; [kind] selects the behaviour and the three slots hold
 * what that behaviour captured.
 */
@Suppress("UNCHECKED_CAST")
class ClickHandler(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int,
) : () -> Unit {
    /** The web screen's back: kind 0 with the web view, the screen's back action and the back flag. */
    constructor(webView: WebView, navBack: PopAction, canGoBack: MutableState<Boolean>) : this(webView, navBack, canGoBack, 0)

    override fun invoke() {
        when (kind) {
            else -> {
                // Back steps through the page history first; the screen is left only when the
                // page has no history to go back to.
                val webView = first as WebView
                if ((third as MutableState<Boolean>).value && webView.canGoBack()) {
                    webView.goBack()
                } else {
                    (second as PopAction).invoke()
                }
            }
        }
    }
}
