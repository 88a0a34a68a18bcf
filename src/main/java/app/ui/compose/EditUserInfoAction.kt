/*
 * Wraps a block and post-processes its result according to kind. Kind 2 requires a preferences_pb
 * file and returns its absolute okio Path. Kind 4 casts the result to a List, returning an empty
 * list on SSLPeerUnverifiedException. Kind 5 returns the result unchanged, and any other kind runs
 * the block and returns Unit.
 */
package app.ui.compose

import app.ui.me.StateInitializer
import okio.Path.Companion.toOkioPath
import java.io.File
import javax.net.ssl.SSLPeerUnverifiedException

class EditUserInfoAction(private val kind: Int, private val block: () -> Any?) : () -> Any? {

    /**
     * Kind 16 falls through to the Unit branch.
     */
    constructor() : this(16, StateInitializer(16))

    override fun invoke(): Any? {
        return when (kind) {
            2 -> {
                val file = block() as File
                // For example, "user.preferences_pb" passes, while "user.pb" throws
                // IllegalStateException.
                if (file.extension != "preferences_pb") {
                    val message = "File extension for file: " + file +
                            " does not match required extension for Preferences file: preferences_pb"
                    throw IllegalStateException(message)
                }
                file.absoluteFile.toOkioPath()
            }
            4 -> {
                try {
                    block() as List<*>
                } catch (e: SSLPeerUnverifiedException) {
                    emptyList<Any?>()
                }
            }
            5 -> block()
            else -> {
                block()
                Unit
            }
        }
    }
}
