package app.wallet

/**
 * Read-only copy of [RealAuthState] for the verification screens.
 */
data class RealAuthUiState(
    val upload: Boolean,
    val imagePath: String?,
    val avatarUrl: String?,
    val authUrl: String?,
    val authPath: String?,
    val authAvatarUrl: String?
)
