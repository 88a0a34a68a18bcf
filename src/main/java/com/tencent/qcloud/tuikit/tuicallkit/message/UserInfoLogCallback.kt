/*
 * Logs each received ChatInfoData at debug level under the VelnoLix tag and does nothing else.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

import android.util.Log
import com.zennovo.velnolix.common.data.ChatInfoData

/**
 * 用户信息成功回调类
 */
object UserInfoLogCallback : (ChatInfoData) -> Unit {
    override fun invoke(info: ChatInfoData) {
        Log.d("VelnoLix", "获取发送内容=$info")
    }
}
