/*
 * Wraps a no-argument callback with an integer kind and can itself be called as a function.
 * Calling invoke runs the wrapped callback once for every kind value, because each branch of the
 * when, including else, makes the same call.
 */
package ui.dialog.edit

/**
 * Kind does not change what runs; a CallbackInvoker with kind 3 and one with kind 99 both just
 * call callback.
 */
class CallbackInvoker(val kind: Int, val callback: () -> Unit) : (() -> Unit) {
    override fun invoke() {
        when (this.kind) {
            0 -> this.callback()
            1 -> this.callback()
            2 -> this.callback()
            3 -> this.callback()
            4 -> this.callback()
            5 -> this.callback()
            6 -> this.callback()
            7 -> this.callback()
            8 -> this.callback()
            9 -> this.callback()
            10 -> this.callback()
            11 -> this.callback()
            12 -> this.callback()
            13 -> this.callback()
            14 -> this.callback()
            15 -> this.callback()
            16 -> this.callback()
            17 -> this.callback()
            18 -> this.callback()
            19 -> this.callback()
            20 -> this.callback()
            21 -> this.callback()
            22 -> this.callback()
            23 -> this.callback()
            24 -> this.callback()
            25 -> this.callback()
            26 -> this.callback()
            27 -> this.callback()
            28 -> this.callback()
            else -> this.callback()
        }
    }
}
