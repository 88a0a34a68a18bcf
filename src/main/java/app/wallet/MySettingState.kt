/*
 * Holds the account values for the settings screen; every field is nullable with a null default,
 * so values not yet loaded read as null.
 */
package app.wallet

data class MySettingState(
    val gold: Float? = null,
    val email: String? = null,
    val teenagerPassword: String? = null,
    val realName: String? = null,
    val videoStatus: Int? = null,
    val messageStatus: Int? = null,
    val payStatus: Int? = null,
    val points: Float? = null,
    val jfIng: Float?=null
)
