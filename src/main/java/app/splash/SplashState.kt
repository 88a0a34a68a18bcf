/*
 * Immutable splash values: privacy flag, device stats, exception status and message.
 */
package app.splash

data class SplashState(
    val privacyPolicy: Boolean,
    val deviceStats: Int,
    val exceptionStatus: Boolean,
    val exceptionMsg: String?
)
