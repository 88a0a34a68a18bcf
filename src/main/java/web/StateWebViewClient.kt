package web

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/**
 * Keeps the web screen's state in step with the page: a page that starts loading resets the
 * progress and hides the controls; a finished page sets the title, whether back can go back in
 * the page history, full progress, and shows the controls.
 */
@Suppress("UNCHECKED_CAST")
class StateWebViewClient(
    private val showControls: MutableState<*>,
    private val progress: MutableFloatState,
    private val webView: WebView,
    private val canGoBack: MutableState<*>,
    private val title: MutableState<*>,
) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        progress.floatValue = 0f
        (showControls as MutableState<Boolean>).value = false
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        progress.floatValue = 1f
        (title as MutableState<String>).value = webView.title ?: ""
        (canGoBack as MutableState<Boolean>).value = webView.canGoBack()
        (showControls as MutableState<Boolean>).value = true
    }
}
