/*
 * Adapts a one-argument callback into a call to a two-argument handler, and kind decides how the
 * incoming value is unpacked.
 */
package app.ui.me

import events.ChangeEvent
import app.navigation.ValueHolder

public class FieldChangeHandler(
    private val handler: (Any?, Any?) -> Unit,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val s: String = value as String
                handler(s, 3)
            }
            else -> {
                // Any kind other than 0 expects a ChangeEvent whose payload is a ValueHolder, and
                // any other type throws ClassCastException.
                val v = value as ChangeEvent
                val s = v.valueState.value
                val p1 = (v.payload as ValueHolder).value
                handler(s, p1)
            }
        }
    }
}
