package app.main

import com.velnolix.common.basic.ConstKt
import com.velnolix.common.basic.getBooleanValue
import com.velnolix.common.basic.getStringValue
import com.velnolix.common.basic.setStringValue
import com.zennovo.velnolix.viewmodel.main.MainViewModel
import kotlinx.coroutines.flow.first

/**
 * Whether the daily teenager-mode dialog may show (isLoading). The dialog's "don't show again"
 * box stores false; until then it shows.
 */
suspend fun TeenagerDialogCheckTask(viewModel: MainViewModel) {
    viewModel.isLoading.value = getBooleanValue(viewModel.context, ConstKt.IS_SHOW_TEENAGER_DIALOG, true).first()
}

/** The date (yyyy-MM-dd) the teenager-mode dialog last showed, empty if never. */
suspend fun TeenagerDialogTimeLoadTask(viewModel: MainViewModel) {
    viewModel.lastPopupDate.value = getStringValue(viewModel.context, ConstKt.SHOW_TEENAGER_DIALOG_TIME).first()
}

/** Stores the date the teenager-mode dialog showed, so dailyPopupCheck skips it for the rest of that day. */
suspend fun TeenagerDialogTimeSaveTask(viewModel: MainViewModel, time: String) {
    setStringValue(viewModel.context, ConstKt.SHOW_TEENAGER_DIALOG_TIME, time)
    viewModel.lastPopupDate.value = time
}
