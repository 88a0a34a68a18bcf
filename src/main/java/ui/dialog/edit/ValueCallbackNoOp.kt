/*
 * Provides five string callbacks that take a value and discard it. Each is its own instance of the
 * private class below, with a flag from 0 to 4.
 */
package ui.dialog.edit

val ignoreString0: (String) -> Unit = ValueCallbackNoOp(0)
val ignoreString1: (String) -> Unit = ValueCallbackNoOp(1)
val ignoreString2: (String) -> Unit = ValueCallbackNoOp(2)
val ignoreString3: (String) -> Unit = ValueCallbackNoOp(3)
val ignoreString4: (String) -> Unit = ValueCallbackNoOp(4)

// Shared callbacks that ignore the given string; every flag does nothing.
private class ValueCallbackNoOp(private val flag: Int) : (String) -> Unit {
    override fun invoke(value: String) {
        when (flag){
            // Each branch just evaluates value and drops it, so no flag has any effect.
            0 -> value
            1 -> value
            2 -> value
            3 -> value
            4 -> value
        }
    }
}
