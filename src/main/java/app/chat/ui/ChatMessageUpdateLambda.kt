package app.chat.ui

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.zennovo.velnolix.data.IMLoginData
import com.tencent.imsdk.v2.V2TIMMessage

class ChatMessageUpdateLambda(
    private val context: Context,
    private val loginData: IMLoginData,
    private val message: V2TIMMessage,
    private val replyMessage: V2TIMMessage,
    private val onRetry: () -> Unit,
    private val onLongPress: () -> Unit,
    private val onImageClick: PathCallback,
    private val changedFlags: Int,
    private val mode: Int
) : (Composer, Int) -> Unit {
    /**
     * The changed argument is ignored and the flags captured at construction are reused. Setting
     * bit 0 forces SelfUI to run its body instead of skipping.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            0 -> SelfUI(
                context, loginData, message, replyMessage,
                onRetry, onLongPress, onImageClick, composer, updateChangedFlags(changedFlags or 1)
            )

            else -> SelfUI(
                context, loginData, message, replyMessage,
                onRetry, onLongPress, onImageClick, composer, updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
