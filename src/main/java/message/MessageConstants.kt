package message

import com.tencent.imsdk.v2.V2TIMConversation
import com.tencent.imsdk.v2.V2TIMConversationListFilter

object MessageConstants {
    /** The message tab lists one-to-one conversations only. */
    @JvmField
    val conversationFilter = V2TIMConversationListFilter().apply {
        conversationType = V2TIMConversation.V2TIM_C2C
    }
}
