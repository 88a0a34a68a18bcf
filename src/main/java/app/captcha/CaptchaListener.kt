package app.captcha

/**
 * Told the result of the slider captcha: the checked position as [ticket] with the puzzle's
 * [token], or token "-110" when the account should log in with its password instead.
 */
interface CaptchaListener {
    fun onCaptchaVerified(ticket: String?, token: String)
}
