/*
 * Wraps a handler supplied by the caller and forwards each received MyInfoData to it unchanged.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

import com.zennovo.velnolix.common.data.MyInfoData

/**
 * 我的信息成功回调类
 */
class MyInfoSuccessCallback(private val onSuccess: (MyInfoData) -> Unit) : (MyInfoData) -> Unit {
    override fun invoke(info: MyInfoData) {
        onSuccess(info)
    }
}
