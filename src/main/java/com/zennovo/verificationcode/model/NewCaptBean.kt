package com.zennovo.verificationcode.model

/**
 * Answer of /api/captcha/getLoginCaptcha: either [isInputPassword] (the account logs in with its
 * password instead) or a slider puzzle in [responseModel] ("0000" = puzzle served).
 */
data class NewCaptBean(
    val isInputPassword: Boolean?,
    val responseModel: ResponseModel,
) {
    data class ResponseModel(
        val repCode: String?,
        val repData: RepData,
    )

    /** The background and the jigsaw piece as base64 images, with the puzzle's token and key. */
    data class RepData(
        val token: String?,
        val secretKey: String?,
        val originalImageBase64: String,
        val jigsawImageBase64: String,
    )
}
