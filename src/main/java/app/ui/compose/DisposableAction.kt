package app.ui.compose

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import android.media.MediaPlayer
import app.lifecycle.ForegroundObserver
import app.ui.widget.ScreenLifecycleObserver
import kotlin.jvm.internal.Ref

// The released handle is the screen's voice player (ChatUI releases its MediaPlayer on dispose).
private typealias ResourceHandle = MediaPlayer

// Cleanup run when a DisposableEffect leaves the composition; [kind] selects what to release.
class DisposableAction(private val target: Any?, private val kind: Int) : DisposableEffectResult {

    @Suppress("UNCHECKED_CAST")
    public override fun dispose() {
        // The kind must match the type stored in target; otherwise the cast throws when disposing.
        when (kind) {
            0 -> (target as ResourceHandle).release()
            1 -> (target as OnBackPressedCallback).remove()
            2 -> (target as LifecycleOwner).lifecycle.removeObserver(ForegroundObserver)
            3 -> {
                // The reference is read at dispose time, so the latest assigned handle is
                // released. Null means nothing is released.
                val handle = (target as Ref.ObjectRef<ResourceHandle?>).element
                handle?.release()
            }
            else -> (target as Lifecycle).removeObserver(ScreenLifecycleObserver)
        }
    }
}
