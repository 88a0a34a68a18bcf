package com.zennovo.velnolix.common.data

/**
 * 照片检测配置
 */
data class DetectionConfig(

    val maleConfs: List<DetectionConfigItem>? = null,
    val femaleConfs: List<DetectionConfigItem>? = null
)
