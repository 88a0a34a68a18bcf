/*
 * Computes device stats on the IO dispatcher with PlayFrameContent, then stores them in the splash
 * view model's state.
 */
package app.splash

import com.zennovo.velnolix.viewmodel.splash.SplashViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

class DeviceStatsLoader(private val viewModel: SplashViewModel) {

    suspend fun load() {
        val deviceStats = kotlinx.coroutines.withContext(Dispatchers.IO) {
            PlayFrameContent()
        }
        // copy keeps the other state fields unchanged.
        viewModel.state.update { it.copy(deviceStats = deviceStats) }
    }
}
