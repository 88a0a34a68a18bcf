/*
 * Negates a captured boolean and passes the result to onToggle, and all modes do the same.
 */
package ui.basic

class ToggleClickAction(
    private val mode: Int, private val current: Boolean, private val onToggle: (Boolean) -> Unit
) : () -> Unit {
    /**
     * current is fixed at construction, so repeated calls pass the same value, for example true
     * every time when current is false.
     */
    override fun invoke() {
        when (mode) {
            0 -> {
                val newChecked = !current
                onToggle(newChecked)
            }

            1 -> {
                val newChecked = !current
                onToggle(newChecked)
            }

            else -> {
                val newChecked = !current
                onToggle(newChecked)
            }
        }
    }
}
