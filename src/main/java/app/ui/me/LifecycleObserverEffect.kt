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
    // Each run adds a new observer. The returned result removes that same observer from the
    // same owner.
    return { scope: DisposableEffectScope ->
        when (kind) {
            0 -> {
                val lifecycleEventObserver = LifecycleStateObserver(context, state, 0)
                lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
                // Kind 0 registers observer kind 0; any other kind registers kind 1.
                scope.onDispose { lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver) }
            }
            else -> {
                val lifecycleEventObserver = LifecycleStateObserver(context, state, 1)
                lifecycleOwner.lifecycle.addObserver(lifecycleEventObserver)
                scope.onDispose { lifecycleOwner.lifecycle.removeObserver(lifecycleEventObserver) }
            }
        }
    }
}
