/*
 * Shows a URL in a WebView beneath a title bar, with a thin progress bar while the page loads. A
 * single WebView is built once and kept across recompositions, and it reloads whenever url
 * changes. AndroidView places it, restoring any saved history bundle in its factory. On dispose
 * the view's state is saved into that bundle and the view is destroyed. The progress, title, back
 * and controls states are handed to ActionLambda and ClickHandler, and both the app bar and the
 * system back gesture call the same handler.
 */
package web

import android.os.Bundle
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.navigation.PopAction
import app.ui.me.ActionLambda
import app.ui.me.ClickHandler
import ui.basic.TopCenterAppBar
import java.net.URLDecoder

@Composable
fun Content(url: String, navBack: PopAction) {
    val ctx = LocalContext.current

    // 持久
    val savedWebState = rememberSaveable { mutableStateOf<Bundle?>(null) }
    // showControls and the saved bundle survive configuration changes through rememberSaveable,
    // while canGoBack, the title and the progress start fresh in each new composition.
    val showControls = rememberSaveable { mutableStateOf(false) }

    val canGoBack = remember { mutableStateOf(false) }

    // 展示用
    val pageTitle = remember { mutableStateOf("") }
    val progress = remember { mutableFloatStateOf(0f) }

    // Built inside remember, so recomposition reuses this one instance. textZoom 85 renders page
    // text at 85 percent of its normal size.
    val webView = remember {
        WebView(ctx).apply {
            settings.apply {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                textZoom = 85
                defaultFontSize = 14
                cacheMode = WebSettings.LOAD_DEFAULT
                domStorageEnabled = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                layoutAlgorithm =
                    WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            }

            // 拦截长按
            setOnLongClickListener { true }

            // 触摸时获取焦点
            setOnTouchListener { _, _ ->
                requestFocus()
                // Returning false leaves the touch unconsumed, so the WebView still scrolls and
                // clicks after taking focus.
                false
            }
        }
    }

    LaunchedEffect(url) {
        // 将 url 用 UTF-8 解码
        val decodedUrl = if (url.contains("%") && !url.contains("://")) {
            // Decoding runs only for strings with an escape and no scheme separator, so a full
            // URL's encoded query stays intact. For example, "a%2Fb" becomes "a/b". A malformed
            // escape makes URLDecoder throw, and the raw string is kept instead.
            try {
                val decoded = URLDecoder.decode(url, "UTF-8")
                if (decoded != url) decoded else url
            } catch (_: Exception) {
                url
            }
        } else {
            url
        }

        // Runs again each time url changes, because it is the effect key.
        webView.loadUrl(decodedUrl)
    }

    val onBack = ClickHandler(webView, navBack, canGoBack)
    // Sets the page's chrome and web view clients, which keep progress, controls, back and title
    // in step with the page.
    val updateAction = ActionLambda(progress, showControls, webView, canGoBack, pageTitle, 4)

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFFFFFFF)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        BackHandler {
            onBack()
        }

        TopCenterAppBar(pageTitle.value) {
            onBack()
        }

        // 进度条
        if (progress.floatValue < 1f) {
            // The bar shows at 0f before any progress arrives and disappears once progress reaches
            // 1f.
            LinearProgressIndicator(
                progress = progress.floatValue,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(3.dp),
                color = Color(0xFF727FFE),
                backgroundColor = Color(0xFFE0E0E0)
            )
        }

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            // The factory runs once when the view is first attached, so a bundle saved by an
            // earlier dispose restores history before any update. The update lambda then passes
            // the view to updateAction.
            AndroidView(
                factory = {
                    savedWebState.value?.let { webView.restoreState(it) }
                    webView
                },
                modifier = Modifier
                    .fillMaxSize(),
                update = { view -> updateAction(view) }
            )
        }

        // 读取状态，使其变化时重组此界面
        showControls.value

        DisposableEffect(Unit) {
            // 离开时保存 WebView 状态
            onDispose {
                val bundle = Bundle()
                // The state must be saved before destroy(), because a destroyed WebView cannot be
                // used afterwards.
                webView.saveState(bundle)
                savedWebState.value = bundle
                webView.destroy()
            }
        }
    }
}
