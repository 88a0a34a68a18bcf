/*
 * Builds the publish screen as a composable lambda: a top bar, a scrolling form with the editor
 * and image grid, a publish button laid over the bottom of the form, and a loading overlay. No
 * state is held here; the text, upload list and send flag are read from the passed State objects,
 * so changes to them recompose the screen. The button is enabled only when the text has at least
 * ten characters and at least one file is uploaded. A tap goes to a ChatMoreActionLambda built
 * from the navigator, context, both states and the view model.
 */
package app.profile2

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.chat.ui.ChatMoreActionLambda
import app.chat.ui.ImagePickerLauncher
import app.chat.ui.UploadResultCallback
import app.dynamic.DynamicPublishUiState
import app.ui.me.StateUpdater
import androidx.compose.material3.Text
import com.zennovo.velnolix.R
import com.zennovo.velnolix.viewmodel.main.dynamic.DynamicPublishViewModel
import androidx.compose.foundation.shape.RoundedCornerShape
import ui.basic.TopCenterAppBar
import ui.basic.HalfLoadingUI
import app.navigation.PopAction

/**
 * 主内容区组合
 * - 标题栏 + 可滚动表单内容
 * - 固定底部发布按钮
 * - 全屏加载遮罩
 */
fun publishScreenContent(
    navigator: PopAction,                // 返回回调（顶部栏返回按钮）
    flags: Int,                          // 外层组合的变更标记
    scrollState: ScrollState,            // 表单垂直滚动状态
    context: Context,                    // 上下文
    gridState: LazyGridState,            // 图片网格滚动状态
    textState: MutableState<TextFieldValue>, // 文本输入状态（可修改）
    titleText: AnnotatedString,          // 表单下方的富文本
    uiState: State<DynamicPublishUiState>, // 发布页面整体 UI 状态（只读）
    viewModel: DynamicPublishViewModel,   // 发布页 ViewModel
): @Composable (Boolean, Boolean, Boolean) -> Unit {

    // The outer Column stacks the app bar above the content Box, so the Box and its scrolling form
    // get the height left under the bar.
    return { _, _, _ ->
        // 根区域：竖向布局
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),  // 页面背景白色
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 页面顶部应用栏（中间标题 + 返回按钮）
            TopCenterAppBar(
                title = stringResource(R.string.str_publish_topic_title),
                onBack = remember(navigator) { { navigator() } }
            )

            // 主体内容区域：使用 Box 叠层（滚动区之上放置底部按钮）
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // 可滚动内容列
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(scrollState),  // 允许竖向滚动（表单内容）
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Reading .value inside this composable scope subscribes it, so a new UI state
                    // or text value recomposes the form.
                    val state = uiState.value      // 发布页面 UI 状态
                    val nonNull = textState.value  // 当前文本状态
                    // 500 and the updater's 20 are passed through as given. The StateUpdater is
                    // remembered per textState, so one instance survives recomposition, and the
                    // wrapper adapts it to a (TextFieldValue) -> Unit callback. The upload
                    // callback and picker launcher are created anew on each recomposition.
                    PublishContent(
                        context,
                        gridState,                  // 图片网格状态
                        state,                      // 发布页面状态数据
                        nonNull,                    // 输入框文本数据
                        500,
                        remember(textState) { StateUpdater(textState, 20) }.let { update -> { value: TextFieldValue -> update(value); Unit } },
                        UploadResultCallback(viewModel, 2),
                        ImagePickerLauncher(context, uiState, viewModel, 1)
                    )

                    // 富文本说明区
                    Text(
                        text = titleText,
                        modifier = Modifier.padding(start = 15.dp, top = 83.dp, end = 15.dp, bottom = 80.dp),
                        style = TextStyle(color = Color(0xFF333333), fontSize = 14.sp, lineHeight = 21.sp)
                    )
                }

                // 发布按钮：位于底部，文本至少 10 个字且已有上传文件时才可点击
                val enabled = textState.value.let {
                    // Length counts the raw text, spaces included. For example, 9 characters with
                    // 3 uploads gives false, and 10 characters with 1 upload gives true.
                    val textLength = it.text.length  // 当前输入文本长度
                    val imagesLaunch = uiState.value.fileUploadList.size  // 已上传文件数量
                    textLength >= 10 && imagesLaunch > 0
                }
                // takeIf yields 1.0 when enabled and null otherwise, so the elvis falls back to
                // 0.7 for a disabled button.
                val action = 1.0F.takeIf { enabled } ?: 0.7F    // 透明度：不可用时更透
                // Modifier order matters here: the 15dp padding comes before the background, so
                // the rounded fill is inset from the screen edges. The later 12dp vertical padding
                // sits inside the fill around the label. align pins the button to the bottom of
                // the Box, over the scrolling column.
                val button = Modifier.padding(15.dp)
                        .fillMaxWidth()
                        .align(Alignment.BottomCenter)
                        .alpha(action).background(Color(0xFF727FFE), RoundedCornerShape(25.dp))

                // 底部发布按钮视图（无点击指示效果）
                val nonNull = button.padding(vertical = 12.dp)
                    .clickable(
                        interactionSource = null,
                        indication = null,
                        enabled = enabled,  // 是否可点击
                        // The text and UI states go to ActionLambda case 8, which reads them untyped.
                        onClick = ChatMoreActionLambda(navigator, context, textState as MutableState<Int>, uiState as State<Boolean>, viewModel)
                    )
                // This Box uses the full chain built above, so while enabled a tap anywhere in the
                // rounded area runs the click handler. The null indication means a tap shows no
                // ripple.
                Box(
                    modifier =  nonNull,
                    contentAlignment = Alignment.Center
                ){
                    // The label is a literal string rather than a resource, so unlike the title it
                    // does not follow the locale.
                    Text(
                        text = "立即发布",
                        color = Color.White,
                        fontSize = 16.sp,
                        fontWeight = FontWeight(500)
                    )
                }
            }
        }

        // 全屏半透明加载遮罩
        if (uiState.value.send) {
            // The overlay is emitted only while the send flag is true, after the page Column, as a
            // sibling in whatever layout calls this lambda.
            HalfLoadingUI()
        }
    }
}
