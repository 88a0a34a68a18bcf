/*
 * Turns teenager protection on: the value in model.cacheLabel is passed through
 * CryptoUtils.encrypt and saved under teenager_password, the is_open_teenager_ui flag is set true,
 * a success toast is shown, and soundEnabled becomes true.
 */
package app.wallet

import com.velnolix.common.basic.setBooleanValue
import com.velnolix.common.basic.setStringValue
import com.zennovo.velnolix.common.utils.CryptoUtils
import com.zennovo.velnolix.common.utils.toastOnCenterUi
import com.zennovo.velnolix.viewmodel.me.MySettingViewModel

class EnableTeenagerModeLambda(
    private val model: MySettingViewModel
) {
    suspend operator fun invoke() {
        val result = CryptoUtils.encrypt(model.cacheLabel.value)
        setStringValue(model.context, "teenager_password", result)
        setBooleanValue(model.context, "is_open_teenager_ui", true)
        model.context.toastOnCenterUi("开启未成年人保护模式成功")
        // 更新 UI 状态
        model.soundEnabled.value = true
    }
}
