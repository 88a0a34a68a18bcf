/*
 * Sends one setting to setCallSetting: videoStatus "0" when type is 1, otherwise voiceStatus "0",
 * including when type is null.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

internal suspend fun CallMessageViewModel.setCallSettingRequest(type: Int?): Any {
    val params = hashMapOf<String, String>()
    if (type == 1) {
        params["videoStatus"] = "0"
    } else {
        params["voiceStatus"] = "0"
    }
    return mRepository.setCallSetting(params)
}
