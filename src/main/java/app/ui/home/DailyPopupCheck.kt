package app.ui.home

import androidx.compose.runtime.currentComposer
import app.nav.AppRoutes
import app.ui.compose.ScreenBlockLambda
import ui.basic.DialogState
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import java.text.SimpleDateFormat
import java.util.Date
import androidx.compose.runtime.internal.composableLambdaInstance

/** Shows the daily dialog unless it was already shown on today's date (`yyyy-MM-dd`). */
fun dailyPopupCheck(viewModel: MainViewModel, host: DialogState, routes: AppRoutes) {
    // This shows only while isLoading is true and no error is set. Variant 4 of ProfileConstraints
    // clears isLoading, which stops repeat shows.
    if (viewModel.isLoading.value && !viewModel.isError.value) {
        // The date uses the default time zone and locale, and is compared to the stored value as a
        // plain string.
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        if (viewModel.lastPopupDate.value != today) {
            // cancelable and dismissOnClickOutside are false, so the dialog closes only through its
            // own actions.
            host.show(cancelable = false, dismissOnClickOutside = false) {
                ScreenBlockLambda(viewModel, today, host, routes)(this, currentComposer, 0)
            }
        }
    }
}
