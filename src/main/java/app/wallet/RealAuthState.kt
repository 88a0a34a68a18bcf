package app.wallet

/**
 * @property upload 是否是上传状态
 * @property imagePath 本地路径
 * @property avatarUrl 头像url
 * @property authUrl 认证url
 * @property authPath 认证path
 * @property authAvatarUrl 认证头像url
 */
data class RealAuthState(
    val upload:Boolean,
    val imagePath:String?,
    val avatarUrl:String?,
    val authUrl:String?,
    val authPath:String?,
    val authAvatarUrl:String?)
