/*
 * Receives the TUILogin result and only logs it under the "imsdk" debug tag, including the error
 * code and message on failure.
 */
package app.main

import android.util.Log
import com.tencent.qcloud.tuicore.interfaces.TUICallback

class TuiLoginCallback : TUICallback() {
    override fun onError(errorCode: Int, errorMessage: String) {
        Log.d("imsdk", "TUILogin onError：code=$errorCode, desc：$errorMessage")
    }

    override fun onSuccess() {
        Log.d("imsdk", "TUILogin Success")
    }
}
