package com.zennovo.velnolix.data

/**
 * Des： 数据类，用于封装验证码相关信息
 */
data class CaptchaData(
    /**
     * 验证码类型，默认为blockPuzzle
     */
    val captchaType: String = "blockPuzzle",
    /**
     * 坐标数据
     */
    val pointJson: String,
    /**
     * 验证码的唯一标识
     */
    val token: String,
)
