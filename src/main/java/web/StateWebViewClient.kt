package web

import android.graphics.Bitmap
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState

/**
 * Keeps the web screen's states in step with the page: controls hidden and progress reset while a
 * page loads; when it has finished, controls shown, progress full, back availability and title
 * read from [webView].
 */
class StateWebViewClient(
    private val showControls: MutableState<Boolean>,
    private val progress: MutableFloatState,
    private val webView: WebView,
    private val canGoBack: MutableState<Boolean>,
    private val title: MutableState<String>,
) : WebViewClient() {
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        showControls.value = false
        progress.floatValue = 0f
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        showControls.value = true
        progress.floatValue = 1f
        canGoBack.value = webView.canGoBack()
        title.value = webView.title ?: ""
    }
}
