package app.ui.me

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.zennovo.velnolix.common.utils.hasNotificationPermission

/**
 * Screen observer registered by LifecycleObserverEffect. Kind 0 sets the Boolean state to true on
 * every resume, so a screen that keys a refresh on it reloads when the user comes back. Any other
 * kind stores the notification permission on every start, so a change made in the system settings
 * shows on return.
 */
class LifecycleStateObserver(
    private val context: Context,
    private val state: MutableState<*>,
    private val kind: Int,
) : LifecycleEventObserver {
    @Suppress("UNCHECKED_CAST")
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (kind) {
            0 -> if (event == Lifecycle.Event.ON_RESUME) (state as MutableState<Boolean>).value = true
            else -> if (event == Lifecycle.Event.ON_START) (state as MutableState<Boolean>).value = hasNotificationPermission(context)
        }
    }
}
