/*
 * Passes each received detection config to the TUIMessageState singleton through
 * setDetectionConfig, so it lands in state shared outside the view model.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

import com.zennovo.velnolix.common.data.DetectionConfig
import com.tencent.qcloud.tuikit.tuicallkit.state.TUIMessageState

/**
 * 探测配置成功回调类
 */
object DetectionConfigStoreCallback : (DetectionConfig) -> Unit {
    override fun invoke(info: DetectionConfig) {
        TUIMessageState.getInstance().setDetectionConfig(info)
    }
}
