package ui.message

/**
 * No-argument callback that runs the captured [action]. [kind] names the call site: 9 to 11 the
 * splash's exit, 13 the add-user-info back, 15 the step after the profile is submitted, 16 to 18
 * the edit-profile back; every kind runs the action the same way.
 */
class CallbackAction(val kind: Int, private val action: (() -> Any?)?) : () -> Unit {
    override fun invoke() {
        action?.invoke()
    }
}
