/*
 * Takes an auth URL, stores it in RealAuthViewModel, shows a completion toast and launches the
 * callback in scope after DelayedAction's pause. The two public constructors differ only in
 * parameter order, which picks mode 0 or 1, and both modes run the same steps.
 */
package app.ui.me

import android.content.Context
import com.zennovo.velnolix.common.utils.toastOnUi
import com.zennovo.velnolix.viewmodel.me.RealAuthViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RealAuthCompletion private constructor(
    private val mode: Int,
    private val viewModel: RealAuthViewModel,
    private val context: Context,
    private val scope: CoroutineScope,
    private val callback: () -> Unit
) : Function1<String, Unit> {

    /**
     * Scope before callback selects mode 1.
     */
    constructor(
        viewModel: RealAuthViewModel,
        context: Context,
        scope: CoroutineScope,
        callback: () -> Unit
    ) : this(1, viewModel, context, scope, callback)

    /**
     * Callback before scope selects mode 0.
     */
    constructor(
        viewModel: RealAuthViewModel,
        context: Context,
        callback: () -> Unit,
        scope: CoroutineScope
    ) : this(0, viewModel, context, scope, callback)

    /**
     * The callback runs in a new coroutine, so invoke returns before it fires, and it is skipped
     * if scope is cancelled first.
     */
    override fun invoke(url: String) {
        when (mode) {
            0 -> {
                viewModel.setAuthUrl(url)
                context.toastOnUi("已完成真人认证")
                // Mode 0, like mode 1, runs the callback once, after the delay inside scope.
                scope.launch {
                    callback.DelayedAction()
                }
            }

            else -> {
                viewModel.setAuthUrl(url)
                context.toastOnUi("已完成真人认证")
                // Mode 1 never calls the callback directly. It runs it after the same delay
                // inside scope.
                scope.launch {
                    callback.DelayedAction()
                }
            }
        }
    }
}
