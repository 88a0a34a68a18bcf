package app.ui.network

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags

/**
 * Holds the arguments so the call can be replayed when its group restarts.
 */
class ObserveNetworkStateWrapper(
    private val action: String,
    private val onNavigate: () -> Unit,
    private val startContent: Function2<Composer?, Int, Unit>,
    private val endContent: Function2<Composer?, Int, Unit>,
    private val body: ComposableLambda,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Function2<Composer, Int, Unit> {
    /**
     * The incoming changed value is ignored. The lowest bit is forced on in the stored flags, so
     * the replayed call recomposes instead of skipping.
     */
    override fun invoke(composer: Composer, changed: Int) {
        NetworkStateHandlerUi.ObserveNetworkState(
            action,
            onNavigate,
            startContent,
            endContent,
            body,
            composer,
            updateChangedFlags(changedFlags or 1),
            defaultFlags
        )
    }
}
