/*
 * Wraps a no-argument action; invoking the wrapper runs it directly.
 */
package app.ui.me

class SwitchedActionWrapper(private val caseIndex: Int, private val action: () -> Unit) : () -> Unit {
    override fun invoke() {
        action()
    }
}
