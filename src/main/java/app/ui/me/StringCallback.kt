/*
 * Hands a fixed nullable string to a callback on invoke. caseIndex 0 replaces null with an empty
 * string, 6, the two-argument default, skips the call on null, and any other index passes null
 * through.
 */
package app.ui.me

class StringCallback(
    val caseIndex: Int,
    val value: kotlin.String?,
    val callback: kotlin.jvm.functions.Function1<kotlin.String?, kotlin.Unit>,
) : Function0<Unit> {

    constructor(value: kotlin.String?, callback: kotlin.jvm.functions.Function1<kotlin.String?, kotlin.Unit>) : this(
        caseIndex = 6,
        value = value,
        callback = callback,
    )

    override operator fun invoke() {
        when (caseIndex) {
            0 -> callback.invoke(value ?: "")
            6 -> {
                if (value != null) {
                    callback.invoke(value)
                }
            }

            else -> callback.invoke(value)
        }
    }
}
