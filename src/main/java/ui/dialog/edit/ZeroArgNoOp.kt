/*
 * Provides six parameterless callbacks that do nothing, such as the disabled click handler in the
 * age dialog.
 */
package ui.dialog.edit

val noOp0: () -> Unit = ZeroArgNoOp(0)
val noOp1: () -> Unit = ZeroArgNoOp(1)
val noOp2: () -> Unit = ZeroArgNoOp(2)
val noOp3: () -> Unit = ZeroArgNoOp(3)
val noOp4: () -> Unit = ZeroArgNoOp(4)
/**
 * Flag 5 matches no branch of the when below, so the call falls through and returns without
 * effect.
 */
val noOp5: () -> Unit = ZeroArgNoOp(5)

// Shared empty callbacks; every flag does nothing.
private class ZeroArgNoOp(private val flag: Int) : () -> Unit {
    override fun invoke() {
        when (flag){
            0 -> {}
            1 -> {}
            2 -> {}
            3 -> {}
            4 -> {}
        }
    }
}
