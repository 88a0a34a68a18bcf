/*
 * Mirrors SplashState field for field; data class supplies equality and copy.
 */
package app.splash

data class SplashUiState(
    val privacyPolicy: Boolean,
    val deviceStats: Int,
    val exceptionStatus: Boolean,
    val exceptionMsg: String?
)
