package app.ui.home

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.flow.internal.EditUiState
import app.ui.compose.DismissLambda
import app.ui.compose.HomeScreenCaseLambda
import com.velnolix.common.basic.Singleton
import com.zennovo.velnolix.data.HomePageData
import com.zennovo.velnolix.viewmodel.main.home.HomeViewModel
import ui.basic.ContentVisibilityState
import ui.dialog.home.AdvancedFilterDialog
import ui.message.ContentLambda

/**
 * 筛选弹窗内容；未加载数据时各筛选项下标为 0。
 */
internal fun homeFilterContent(
    viewModel: HomeViewModel,
    visibility: ContentVisibilityState,
    uiState: State<EditUiState>,
): @Composable ColumnScope.() -> Unit = {
    val userSex = Singleton.getInstance().userSex
    val authIndex = (uiState.value.data as HomePageData?)?.filterAuthIndex ?: 0
    val emotionIndex = (uiState.value.data as HomePageData?)?.filterEmotionIndex ?: 0
    val onlineIndex = (uiState.value.data as HomePageData?)?.filterOnlineIndex ?: 0
    val onSelect = HomeScreenCaseLambda(viewModel, 9)
    val onConfirm = ContentLambda(5, visibility, viewModel)
    val onDismiss = remember(visibility) { DismissLambda(visibility, 19) }
    AdvancedFilterDialog(
        userSex,
        authIndex,
        emotionIndex,
        onlineIndex,
        ArrayList(viewModel.statusFilters.map { it.string }),
        ArrayList(viewModel.emotionFilters.map { it.string }),
        ArrayList(viewModel.onlineFilters.map { it.string }),
        { auth, emotion, online -> onSelect(auth, emotion, online) },
        { _, _, _ -> onConfirm(null, null, null) },
        onDismiss,
    )
}
