package app.wallet

import com.zennovo.velnolix.data.HotMatterItemData

// 2. 创建状态类
data class FeedbackState(
    val followed: Boolean,
    val hotMatterItems: List<HotMatterItemData>?,
    val questionsItems: List<HotMatterItemData>?
)
