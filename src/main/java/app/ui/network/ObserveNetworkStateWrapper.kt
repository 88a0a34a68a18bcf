/*
 * Captures the arguments for NetworkStateHandlerUi.ObserveNetworkState and forwards them
 * unchanged, in constructor order, each time it is invoked during composition.
 */
package app.ui.network

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

class ObserveNetworkStateWrapper(
    private val action: String,
    private val onNavigate: (() -> Unit)?,
    private val startContent: @Composable () -> Unit,
    private val endContent: @Composable () -> Unit,
    private val body: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional, so constructor order must match ObserveNetworkState's
        // parameters.
        NetworkStateHandlerUi.ObserveNetworkState(
            action,
            onNavigate,
            startContent,
            endContent,
            body
        )
    }
}
