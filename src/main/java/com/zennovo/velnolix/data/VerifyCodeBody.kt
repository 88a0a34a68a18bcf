/*
 * Carries phone, device ID and captcha data; type defaults to 1.
 */
package com.zennovo.velnolix.data

data class VerifyCodeBody(
    val phone: String,
    val deviceId: String,
    val captchaVO: CaptchaData,
    val type: Int = 1,
)
