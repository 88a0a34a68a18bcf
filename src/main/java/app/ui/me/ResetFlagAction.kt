/*
 * Hides an AppBarState by setting its isVisible state to false. Both branches of the code switch
 * do the same thing, so code never changes the result.
 */
package app.ui.me

import ui.basic.AppBarState

public class ResetFlagAction(private val holder: AppBarState, private val code: Int) : () -> Unit {
    override fun invoke() {
        when (code) {
            0 -> {
                val holder = this.holder
                holder.isVisible.value = false
            }
            else -> {
                val holder = this.holder
                holder.isVisible.value = false
            }
        }
    }
}
