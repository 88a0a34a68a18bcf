package app.wallet

//反馈页（问题反馈）
data class FeedbackUiState(
    val followed: Boolean,
    val hotMatterItems:List<HotMatterItem?>?,
    val questionsItems:List<QuestionsItem?>?
)
