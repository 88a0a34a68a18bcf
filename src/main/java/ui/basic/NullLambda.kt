/*
 * Two-argument function that ignores its arguments and returns null on every call; INSTANCE shares
 * one copy.
 */
package ui.basic

import kotlin.jvm.internal.Lambda

class NullLambda(arity: Int) : Lambda<Any?>(arity), Function2<Int, Any?, Any?> {

    override fun invoke(p0: Int, p1: Any?): Any? {
        return null
    }

    companion object {
        @JvmField
        val INSTANCE = NullLambda(2)
    }

}
