/*
 * Requests login data only while none is held: if the store's loginData is null, it launches
 * LoginCoroutine in the main view model's scope, and the callback writes the result back into the
 * store.
 */
package app.ui.home

import androidx.lifecycle.viewModelScope
import androidx.activity.ComponentActivity
import app.main.LoginCoroutine
import app.nav.AppUiState
import com.zennovo.velnolix.data.IMLoginData
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import kotlinx.coroutines.launch

class DynamicRefreshCoroutine(
    val store: AppUiState,
    val viewModel: MainViewModel,
    val context: ComponentActivity,
) {
    fun run() {
        if (store.loginData.value == null) {
            // The refreshed login data is stored in store.
            viewModel.viewModelScope.launch {
                LoginCoroutine({ store.loginData.value = it as IMLoginData? }, context, viewModel)
            }
        }
    }
}
