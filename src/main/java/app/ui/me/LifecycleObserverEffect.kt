package app.ui.me

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.lifecycle.LifecycleOwner

// Registers a lifecycle observer; the returned result takes care of it on dispose.
fun LifecycleObserverEffect(
    lifecycleOwner: LifecycleOwner,
    context: Context,
    state: MutableState<*>,
    kind: Int
): (DisposableEffectScope) -> DisposableEffectResult {
    // Each run adds a new observer. The returned ObserverDisposable is given the same owner and
    // observer.
    return { _: DisposableEffectScope ->
        when (kind) {
            0 -> {
                val lifecycleEventObserver = LifecycleStateObserver(context, state, 0)
                lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
                // Kind 0 pairs observer kind 0 with result kind 3; any other kind pairs 1 with 6.
                ObserverDisposable(lifecycleOwner, lifecycleEventObserver, 3)
            }
            else -> {
                val lifecycleEventObserver = LifecycleStateObserver(context, state, 1)
                lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
                ObserverDisposable(lifecycleOwner, lifecycleEventObserver, 6)
            }
        }
    }
}
