/*
 * Keeps per-key layout state for a constraint layout. A map from any key to a state object is
 * seeded with the root under key 0, and helper objects are kept under generated string keys.
 * getOrCreateState and getOrCreateReference create entries lazily and cache them, so repeated
 * lookups with one key give the same object. getOrCreateHelper makes a new counter-based key on
 * every call. The density is shared with the CallbackAdapter built in init, which uses it for
 * dp-to-pixel conversion.
 */
package ui

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import util.EnumUtils
import java.util.ArrayList
import java.util.HashMap

class ConstraintState(val density: Density) {
    var needsLayout = true
    val states: HashMap<Any?, R.i_2> = HashMap()
    val helperStates = HashMap<String, R.h_2>()
    val referenceStates = HashMap<Any, Any>()
    val rootState = R.b_2(this)
    var helperKeyCounter = 0
    val pendingHelpers = ArrayList<Any?>()
    val constraintWidgets = ArrayList<Any?>()
    var dirty = true
    var constraints = Constraints()
    var callbacks: CallbackAdapter

    init {
        rootState.a = 0
        // The root sits under key 0, so getOrCreateState(0) returns it instead of making a new
        // entry.
        states[0] = rootState
        val direction = LayoutDirection.Ltr
        this.callbacks = CallbackAdapter(this)
    }

    fun addPending(pending: Any?) {
        pendingHelpers.add(pending)
        dirty = true
    }

    fun getOrCreateState(payload: Any?): R.b_2? {
        var res: R.i_2? = null
        res = states[payload]
        if (res == null) {
            val reference = R.b_2(this)
            res = reference
            states[payload] = res
            reference.a = payload
        }
        // Gives null when the entry already under the key is another R.i_2 type.
        return res as? R.b_2
    }

    fun roundToInt(value: Float): Int {
        return java.lang.Math.round(value)
    }

    fun getOrCreateReference(anyInt: Int, key: Any?): S.g_2 {
        val widgetRef = getOrCreateState(key)
        val widget = widgetRef!!.c
        // A missing widget, or one of another type, is replaced by a new S.g_2; an existing S.g_2
        // keeps its earlier anyInt.
        if (widget == null || widget !is S.g_2) {
            val ret = S.g_2(this)
            ret.b = anyInt
            ret.g = key
            widgetRef.c = ret
            widgetRef.d(ret.b())
        }
        return widgetRef.c as S.g_2
    }

    fun getOrCreateHelper(i: Int): R.h_2 {
        // Example: with the counter at 3 the key is __HELPER_KEY_3__, and the counter becomes 4.
        var str = "__HELPER_KEY_${helperKeyCounter++}__"
        var helperReference = helperStates[str]
        if (helperReference == null) {
            // Ordinal 5 has no case and falls through to the generic R.h_2; cases 6 to 10 pass the
            // raw i on.
            helperReference = when (EnumUtils.ordinal(i)) {
                0 -> S.h_2(this, 1)
                1 -> S.i_2(this, 2)
                2 -> {
                    val align = S.a_2(this, 4, 0)
                    align.o0 = 0.5f
                    align
                }
                3 -> {
                    val align = S.a_2(this, 4, 1)
                    align.o0 = 0.5f
                    align
                }
                4 -> S.b_2(this, 5)
                6, 7 -> S.e_2(this, i)
                8, 9, 10 -> S.f_2(this, i)
                else -> R.h_2(this, i)
            }
            helperReference.a = str
            helperStates[str] = helperReference
        }
        return helperReference
    }
}
