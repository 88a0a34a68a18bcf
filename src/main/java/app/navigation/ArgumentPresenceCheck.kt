/*
 * Returns true when the bundle has no value under the given key; both kinds run the same check,
 * and a key that is not a String throws ClassCastException.
 */
package app.navigation

import android.os.Bundle

class ArgumentPresenceCheck(
    val kind: Int,
    val bundle: Bundle,
) : Function1<Any?, Any?> {
    override fun invoke(key: Any?): Any? = when (kind) {
        0 -> !bundle.containsKey(key as String)
        else -> !bundle.containsKey(key as String)
    }
}
