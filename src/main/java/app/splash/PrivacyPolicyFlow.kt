/*
 * Clears the privacy-policy flag in both places: the stored boolean under "privacyPolicy" and the
 * view model state's privacyPolicy field.
 */
package app.splash

import android.content.Context
import com.velnolix.common.basic.setBooleanValue
import com.zennovo.velnolix.viewmodel.splash.SplashViewModel
import kotlinx.coroutines.flow.update

class PrivacyPolicyFlow(
    private val context: Context,
    private val viewModel: SplashViewModel
) {
    /**
     * Constant true, so the stored flag is written on every run.
     */
    private val showPolicy = true

    suspend fun run() {
        if (showPolicy) {
            setBooleanValue(context, "privacyPolicy", false)
        }
        viewModel.state.update {
            it.copy(privacyPolicy = false)
        }
    }
}
