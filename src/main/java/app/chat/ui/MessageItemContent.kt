/*
 * Holds the arguments for one received-message row and, when invoked inside composition, passes
 * them unchanged to OtherBaseUI.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.runtime.Composable
import com.tencent.imsdk.v2.V2TIMMessage
import androidx.compose.runtime.Composer

/**
 * All values are fixed at construction, so rendering different messages or a different callback
 * needs a new instance.
 */
class MessageItemContent(
    val context: Context,
    val label: V2TIMMessage,
    val secondMessage: V2TIMMessage,
    val onSend: (V2TIMMessage) -> Unit,
    val options: @Composable () -> Unit,
    val kind: Int,
) {

    @Composable
    operator fun invoke() {
        // Both kinds draw the received-message row with the same arguments.
        when (kind) {
            0 -> OtherBaseUI(
                context,
                label,
                secondMessage,
                onSend,
                options
            )
            else -> OtherBaseUI(
                context,
                label,
                secondMessage,
                onSend,
                options
            )
        }
    }
}
