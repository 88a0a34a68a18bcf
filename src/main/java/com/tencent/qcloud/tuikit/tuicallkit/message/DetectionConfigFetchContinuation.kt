/*
 * Suspends to fetch the detection config from the view model's repository and returns it
 * unchanged.
 */
package com.tencent.qcloud.tuikit.tuicallkit.message

import com.zennovo.velnolix.common.data.DetectionConfig

/**
 * 探测配置 fetch continuation 类
 */
class DetectionConfigFetchContinuation(private val model: CallMessageViewModel) {
    suspend fun invoke(): DetectionConfig = model.mRepository.getDetectionConfig()
}
