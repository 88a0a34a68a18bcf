/*
 * Builds the full-height white screen for binding a third-party account: a title bar whose back
 * action calls pushNavRoute, then a scrollable column with AccountBindUI, a hint line and a
 * confirm button that calls bind(c). The inner column takes weight(1f, fill = true), so it fills
 * all the height left under the title bar and scrolls through the caller-owned scrollState.
 */
package app.ui.me

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R
import com.zennovo.velnolix.viewmodel.me.MyPointsViewModel
import app.nav.NavRouteAction
import ui.basic.TopCenterAppBarWithVisibility

/**
 * 绑定第三方账号主要内容。
 *
 * @param pushNavRoute 跳转到其他route页面的行为
 * @param scrollState 滚动状态对象
 * @param viewModel 视图模型，用于处理业务逻辑
 * @param bind 点击确定按钮时使用的回调
 * @param c 上下文
 * @param showAccountLoginPopup 账号登录弹窗的显示状态
 */
@Composable
fun MyPointsBindAccountContent(
    pushNavRoute: NavRouteAction,
    scrollState: ScrollState,
    viewModel: MyPointsViewModel,
    bind : (Context) -> Unit,
    c: Context,
    showAccountLoginPopup : State<Boolean>
) {

    // navigationBarsPadding comes before background, so the white fill stops above the system
    // navigation bar instead of drawing under it.
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .fillMaxSize()
            .background(Color(0xFFFFFFFF))
    )
    {
        //topAppBar相关
        val text = stringResource(R.string.bind_third_account)
        // Back calls pushNavRoute with no arguments, so the caller's route action decides where
        // back leads.
        TopCenterAppBarWithVisibility(
            title = text, // 标题
            onBack = {
                pushNavRoute()
            },
            style = TextStyle(
                fontWeight = FontWeight.W600,
                fontSize = 20.sp,
                lineHeight = 28.sp,
            ),
            navigationIcon = {}
        )

        //内容区域
        Column (
            modifier = Modifier
                .weight(1f, true)
                .background(Color(0xFFFFFFFF))
                .verticalScroll(scrollState)
        ){

            //绑定账号的主要界面
            AccountBindUI(
                    viewModel,
            )

            // 12dp gap between the bind form and the hint line.
            Spacer(modifier = Modifier.height(12.dp))

            //提示文案
            Row(
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ){
                // The Row's Arrangement.Center centers this grey 12sp hint horizontally inside the
                // 16dp side padding.
                Text(
                    text = stringResource(R.string.enter_accounts),
                    color = Color(0xFFBCC1CF),
                    style = TextStyle(
                        fontSize = 12.sp,
                        lineHeight = 18.sp
                    )
                )
            }

            // The confirm button sits inside the scrolling column, so it scrolls with the content
            // rather than staying pinned at the bottom.
            Spacer(modifier = Modifier.height(12.dp))


            // Padding comes before background and clickable, so the purple pill and its tap area
            // are both inset 12dp per side, for example 360dp wide becomes 336dp. A 24dp radius on
            // a 46dp height is more than half the height (23dp), so the ends are fully round.
            // indication = null removes the ripple, and the remembered interaction source keeps
            // one instance across recompositions.
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(46.dp)
                .padding(horizontal = 12.dp)
                .background(
                    color = Color(0xFF727FFE),
                    shape = RoundedCornerShape(24.dp)
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ){
                    // Passes the c parameter rather than a composition-local context, so bind gets
                    // whatever context the caller supplied.
                    bind(c)
                },
                contentAlignment = Alignment.Center
            ) {
                // White 18sp label, centered in the pill by the Box's contentAlignment.
                Text(
                    text = stringResource(R.string.confirm),
                    color = Color(0xFFFFFFFF),
                    style = TextStyle(
                        fontSize = 18.sp,
                        lineHeight = 24.sp
                    )
                )
            }
        }

    }
}
