package openid

/**
 * One id read from the OpenID provider: the key it is queried by, its last value and when that
 * value expires (milliseconds since the epoch; 0 means it was never read).
 */
class OpenIdEntry(val queryKey: String) {
    var value: String? = null
    var expiresAt: Long = 0L
}
