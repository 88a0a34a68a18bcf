/*
 * Stands in for an entries list during serialization by keeping only the array's element class. On
 * deserialization it rebuilds the list from that enum's current constants.
 */
package enumentries

import enumutil.Enums
import java.io.Serializable

@Suppress("UNCHECKED_CAST", "PrivatePropertyName")
class EnumEntriesSerialized<E : Enum<E>>(entries: Array<out E>) : Serializable {
    @Suppress("UNCHECKED_CAST")
    @JvmField
    val enumClass: Class<E> = entries.javaClass.componentType!! as Class<E>

    // Rebuilds the entries from the constants of the enum class
    private fun readResolve(): Any =
        Enums.entriesOf(enumClass.enumConstants)

    companion object {
        private const val serialVersionUID: Long = 0
    }
}
