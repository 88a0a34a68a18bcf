package app.wallet

// 2. 创建状态类
data class FeedbackState(
    val followed: Boolean,
    val hotMatterItems: List<HotMatterItem>?,
    val questionsItems: List<QuestionsItem>?
)
