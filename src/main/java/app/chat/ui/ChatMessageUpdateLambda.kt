/*
 * Wraps SelfUI in a class that holds every argument, so one object can be invoked as a composable
 * with no parameters. Context, login data, the message, its reply, three callbacks and a mode are
 * fixed at construction.
 */
package app.chat.ui

import android.content.Context
import androidx.compose.runtime.Composable
import com.zennovo.velnolix.data.IMLoginData
import com.tencent.imsdk.v2.V2TIMMessage
import androidx.compose.runtime.Composer

/**
 * Fields are never reassigned, so each invocation draws the same message and reply; showing
 * another message needs a new instance.
 */
class ChatMessageUpdateLambda(
    private val context: Context,
    private val loginData: IMLoginData,
    private val message: V2TIMMessage,
    private val replyMessage: V2TIMMessage,
    private val onRetry: () -> Unit,
    private val onLongPress: () -> Unit,
    private val onImageClick: PathCallback,
    private val mode: Int
) {
    /**
     * Runs SelfUI again with the arguments captured at construction.
     */
    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> SelfUI(
                context, loginData, message, replyMessage,
                onRetry, onLongPress, onImageClick
            )

            else -> SelfUI(
                context, loginData, message, replyMessage,
                onRetry, onLongPress, onImageClick
            )
        }
    }
}
