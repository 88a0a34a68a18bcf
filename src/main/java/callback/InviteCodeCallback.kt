package callback

/**
 * Receives the code typed into the invite code dialog when its confirm button is pressed.
 */
fun interface InviteCodeCallback {
    fun onSubmit(code: String)
}
