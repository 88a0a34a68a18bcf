/*
 * Immutable value holding avatar, sex, year, month, day, emotion and invite code.
 */
package app.user

data class AddUserInfoState(
    val avatar: String?,
    val sex: Int,
    val year: Int,
    val month: Int,
    val day: Int,
    val emotion: Int,
    val inviteCode: String?
)
