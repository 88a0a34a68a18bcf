/*
 * Three entry points end in the same call. The object's invoke forwards to its ObserveNetworkState
 * member, which forwards to the top-level ObserveNetworkState, which calls NetworkStateHandlerUI
 * with a content lambda that ignores the empty, loading and success flags. The default empty and
 * error views invoke the precompiled lambda singletons with the current composer and a changed
 * mask of 0.
 */
package app.ui.network

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import com.zennovo.velnolix.ui.NetworkStateHandlerUI

/**
 * The screens' wrapper around [NetworkStateHandlerUI]: shows [content] under the shared event
 * flow, with the loading views, error messages and dialogs that NetworkStateHandlerUI draws.
 */
object NetworkStateHandlerUi {
    /**
     * The operator form lets a screen write NetworkStateHandlerUi(route) { ... } directly.
     */
    @Composable
    operator fun invoke(
        route: String,
        onRetry: (() -> Unit)? = null,
        emptyContent: @Composable () -> Unit = { ObserveNetworkStateUIKtComposableSingletons.lambda1(currentComposer, 0) },
        errorContent: @Composable () -> Unit = { ObserveNetworkStateUIKtComposableSingletons.lambda2(currentComposer, 0) },
        content: @Composable () -> Unit
    ) = ObserveNetworkState(route, onRetry, emptyContent, errorContent, content)

    /**
     * The body must use the fully qualified name, because an unqualified ObserveNetworkState
     * inside the object resolves to this member and would recurse.
     */
    @Composable
    fun ObserveNetworkState(
        route: String,
        onRetry: (() -> Unit)? = null,
        emptyContent: @Composable () -> Unit = { ObserveNetworkStateUIKtComposableSingletons.lambda1(currentComposer, 0) },
        errorContent: @Composable () -> Unit = { ObserveNetworkStateUIKtComposableSingletons.lambda2(currentComposer, 0) },
        content: @Composable () -> Unit
    ) = app.ui.network.ObserveNetworkState(route, onRetry, emptyContent, errorContent, content)
}

/** [NetworkStateHandlerUI] for content that does not read the three state flags. */
@Composable
fun ObserveNetworkState(
    route: String,
    onRetry: (() -> Unit)? = null,
    emptyContent: @Composable () -> Unit = { ObserveNetworkStateUIKtComposableSingletons.lambda1(currentComposer, 0) },
    errorContent: @Composable () -> Unit = { ObserveNetworkStateUIKtComposableSingletons.lambda2(currentComposer, 0) },
    content: @Composable () -> Unit
) {
    // The flags are dropped, so content draws the same whichever state the handler reports when it
    // invokes the lambda.
    NetworkStateHandlerUI(route, onRetry, emptyContent, errorContent) { _, _, _ -> content() }
}
