/*
 * Both roles share one Ref holder. One role, used as a DisposableEffect body, returns a
 * DisposableAction built over that holder. The other role puts each delivered V2TIMMessage into
 * the same holder.
 */
package app.chat.ui

import androidx.compose.runtime.DisposableEffectScope
import com.tencent.imsdk.v2.V2TIMMessage
import app.ui.compose.DisposableAction
import kotlin.jvm.internal.Ref

// kind 0 builds the dispose handler, every other kind stores the received message.
class ChatMessageCallback(
    private val holder: Ref.ObjectRef<V2TIMMessage?>,
    private val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? =
        when (kind) {
            0 -> {
                // Any argument that is not a DisposableEffectScope fails this cast with
                // ClassCastException.
                val scope = arg as DisposableEffectScope
                DisposableAction(holder, 3)
            }
            else -> {
                val message = arg as V2TIMMessage
                holder.element = message
                // Unit is returned so this path fits the (Any?) -> Any? signature.
                Unit
            }
        }
}
