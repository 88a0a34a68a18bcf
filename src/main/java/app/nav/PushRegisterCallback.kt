/*
 * Reports the result of Tencent push registration by logging it and showing a toast with either
 * the error code and message or the device token.
 */
package app.nav

import android.util.Log
import com.zennovo.velnolix.VelnoLixApplication
import com.zennovo.velnolix.common.utils.toastOnUi
import com.tencent.qcloud.tim.push.TIMPushCallback

class PushRegisterCallback(private val application: VelnoLixApplication) : TIMPushCallback() {
    override fun onError(errorCode: Int, errorMsg: String, data: Any?) {
        Log.d("TimPush", "注册失败，错误码：$errorCode,错误信息：$errorMsg")
        application.applicationContext.toastOnUi("注册失败，错误码：$errorCode,错误信息：$errorMsg")
    }

    override fun onSuccess(data: Any?) {
        // Logged under TPush, not the TimPush tag that onError uses, so a log filter needs both.
        Log.d("TPush", "注册成功，设备token为：$data")
        application.applicationContext.toastOnUi("注册成功，设备token为：$data")
    }
}
