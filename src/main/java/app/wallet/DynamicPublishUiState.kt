package app.wallet

// --- 2. 动态发布相关状态 ---
data class DynamicPublishUiState(
    val upload:Boolean,
    val imagePath: String?,
    val avatarUrl: String?,
    val authUrl: String?,
    val authPath: String?,
    val authAvatarUrl: String?
)
