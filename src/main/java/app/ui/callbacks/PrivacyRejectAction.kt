package app.ui.callbacks

/**
 * The privacy dialog's decline: leaves the app through the splash's exit action.
 */
class PrivacyRejectAction(private val onExit: () -> Any?) : () -> Unit {
    override fun invoke() {
        onExit()
    }
}
