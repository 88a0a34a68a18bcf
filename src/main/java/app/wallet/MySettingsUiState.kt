/*
 * Carries the same nine settings fields as MySettingState, in another order; all are nullable and
 * default to null.
 */
package app.wallet

data class MySettingsUiState(
    val email: String? = null,                 // 邮箱
    val teenagerPassword: String? = null,      // 青少年保护密码
    val realName: String? = null,
    val messageStatus: Int? = null,
    val videoStatus: Int? = null,
    val payStatus: Int? = null,
    val gold: Float? = null,
    val points: Float?=null,
    val jfIng: Float?=null
)
