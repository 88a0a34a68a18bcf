/*
 * Loads the saved is_open_teenager_ui flag, with false as the default, into model.pushEnabled;
 * first() takes the current value once instead of watching for changes.
 */
package app.wallet

import com.velnolix.common.basic.getBooleanValue
import com.zennovo.velnolix.viewmodel.me.MySettingViewModel
import kotlinx.coroutines.flow.first

class TeenagerModeLoader(
    private val model: MySettingViewModel
) {
    suspend operator fun invoke() {
        model.pushEnabled.value = getBooleanValue(model.context,"is_open_teenager_ui", false)
            .first()
    }
}
