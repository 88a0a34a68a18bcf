package com.zennovo.velnolix.data

// 获取验证码返回值
/**
 * 验证码返回数据类
 *
 * @property token 验证码 JWT Token
 * @property success 后台登录验证是否成功
 * @property isRegister 手机号是否已经注册
 * @property accountType 账号类型
 */
data class VerifyCodeData(
    val token: String?,
    val success: Boolean,
    val isRegister: Boolean,
    val accountType: Int,

    )
