package app.ui.me

import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.MutableFloatState

/**
 * Reports the page's load progress (0..100) into [progress] as a fraction 0..1; [kind] 0 is the
 * web screen's bar, the only one there is.
 */
class ProgressChromeClient(private val progress: MutableFloatState, private val kind: Int) : WebChromeClient() {
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        progress.floatValue = newProgress / 100f
    }
}
