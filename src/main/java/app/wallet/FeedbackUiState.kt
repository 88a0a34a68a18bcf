package app.wallet

import com.zennovo.velnolix.data.HotMatterItemData

//反馈页（问题反馈）
data class FeedbackUiState(
    val followed: Boolean,
    val hotMatterItems:List<HotMatterItemData?>?,
    val questionsItems:List<HotMatterItemData?>?
)
