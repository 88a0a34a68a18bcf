/*
 * Fetches a login captcha through ApiService, sending the session argument as deviceId.
 */
package app.nav

import app.remote.ApiService
import com.zennovo.verificationcode.model.NewCaptBean

/**
 * 验证码仓库，按手机号和设备 ID 请求验证码。
 */
class CaptchaRepository(val api: ApiService) {
    suspend fun requestCaptcha(phone: String, session: String): NewCaptBean? {
        val params = mapOf("phone" to phone, "deviceId" to session)
        val response = api.getLoginCaptcha(params)
        // Yields null when the response has no parsed body, as Retrofit gives for a non-2xx
        // status, or when the body has no data.
        return (response.body())?.data
    }
}
