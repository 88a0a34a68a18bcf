/*
 * Reads the stored "is_open_teenager_ui" flag once, defaulting to false, and writes it into the
 * view model's isError state.
 */
package app.main

import com.velnolix.common.basic.getBooleanValue
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import kotlinx.coroutines.flow.first

suspend fun TeenagerModeCoroutine(viewModel: MainViewModel){
    viewModel.isError.value = getBooleanValue(viewModel.context, "is_open_teenager_ui", false).first()
}
