/*
 * Wraps a no-argument action so each invoke forwards straight to it.
 */
package ui.basic

import kotlin.jvm.internal.Lambda

class UnitActionWrapper(private val action: () -> Unit) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        action()
    }
}
