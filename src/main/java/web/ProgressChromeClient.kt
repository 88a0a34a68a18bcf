/*
 * Turns WebView progress callbacks into a Compose float state.
 */
package web

import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableFloatState

/** Writes the page's load progress (0 to 1) into [progress]. */
class ProgressChromeClient(private val progress: MutableFloatState, private val kind: Int) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Float division: 45 becomes 0.45, not the 0 that integer division would give.
        progress.floatValue = newProgress / 100f
    }
}
