/*
 * A DisposableEffect body that registers a PermissionStatusObserver on lifecycleOwner and returns
 * a disposal that removes that same observer instance.
 */
package app.ui.me

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.wallet.MySettingsUiState
import com.zennovo.velnolix.viewmodel.me.MySettingViewModel

data class LifecycleObserverEffect2(
    private val lifecycleOwner: LifecycleOwner,
    private val viewModel: MySettingViewModel,
    private val context: Context,
    private val state: State<MySettingsUiState>,
    private val checkNotification: Boolean
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(p1: DisposableEffectScope): DisposableEffectResult {
        val observer = PermissionStatusObserver(
            viewModel = viewModel,
            context = context,
            state = state,
            checkNotification = checkNotification
        )
        // A lifecycle that is already resumed sends catch-up events to a new observer, so
        // ON_RESUME arrives at once and the first check runs without waiting.
        lifecycleOwner.lifecycle.addObserver(observer)
        return p1.onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}
