package com.zennovo.verificationcode.model

/**
 * Answer of /api/captcha/getLoginCaptcha: either isInputPassword (log in with the password
 * instead) or a drag captcha, whose images come base64-encoded in responseModel.repData;
 * repCode "0000" means the captcha was made.
 */
data class NewCaptBean(
    val isInputPassword: Boolean? = null,
    val responseModel: ResponseModel? = null
) {
    data class ResponseModel(
        val repCode: String? = null,
        val repData: RepData
    )

    data class RepData(
        val token: String? = null,
        val secretKey: String? = null,
        val originalImageBase64: String? = null,
        val jigsawImageBase64: String? = null
    )
}
