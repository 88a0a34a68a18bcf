/*
 * Immutable UI copy of the same seven add-user-info fields.
 */
package app.user

data class AddUserInfoUiState(
    val avatar: String?,
    val sex: Int,
    val year: Int,
    val month: Int,
    val day: Int,
    val emotion: Int,
    val inviteCode: String?
)
