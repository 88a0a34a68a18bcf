/*
 * After a one-second delay, increments the view model's unreadCount and calls tagRoute only when
 * isError is set and no earlier check has been counted.
 */
package app.ui.home

import app.nav.AppRoutes
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import kotlinx.coroutines.delay

class TeenagerCheckCoroutine(
    val viewModel: MainViewModel,
    val callbacks: AppRoutes,
) {
    suspend fun run() {
        var i = 0
        delay(1000)
        println("Teenager viewModel.isOpenTeenager.value:${viewModel.isError.value}")
        // For example, a count of 0 with isError true becomes 1 and calls tagRoute; a later call
        // sees 1, so it only raises the count to 2.
        if (viewModel.isError.value && viewModel.unreadCount.value == i) {
            i = viewModel.unreadCount.value
            viewModel.unreadCount.value = i + 1
            callbacks.tagRoute()
        } else {
            i = viewModel.unreadCount.value
            viewModel.unreadCount.value = i + 1
        }
    }
}
