/*
 * Builds the message-notification settings page as an object that is created with a pop action, a
 * settings State and a Context, then invoked inside composition. The page is a white column with a
 * title bar and back action, above a gray area that holds one switch row, a description, a
 * highlighted hint and a card of further rows. The switch image follows uiState's messageStatus,
 * but tapping it opens the system notification settings through openNotificationSettings instead
 * of changing any state here.
 */
package app.ui.me

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.navigation.PopAction
import ui.basic.TopCenterAppBarWithVisibility
import com.zennovo.velnolix.common.utils.openNotificationSettings
import app.wallet.MySettingsUiState
import ui.basic.TopCenterAppBar

/**
 * 我的消息设置页面内容。
 */
class MyMessageSettingContent(
    private val navController: PopAction,
    variant: Int,
    private val uiState: State<MySettingsUiState>,
    private val context: Context,
) {
    /**
     * Reading uiState.value inside this body makes the page recompose whenever the State's
     * messageStatus changes, so the switch image follows the latest status.
     */
    @Composable
    operator fun invoke(keyboardVisible: Boolean, expanded: Boolean, scrolledDown: Boolean) {
        // navigationBarsPadding comes before fillMaxSize, so the page fills only the space above
        // the navigation bar, and the white background sits behind the title bar.
        Column(
            modifier = Modifier
                .navigationBarsPadding()
                .fillMaxSize()
                .background(Color(0xFFFFFFFF)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // 标题栏
            TopCenterAppBarWithVisibility(
                title = stringResource(id = 2131755713),
                onBack = remember(navController) { { navController() } },
                style = TextStyle(
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W600,
                    lineHeight = 24.sp
                ),
                navigationIcon = { ComposableLambda2.MessageSettingAuthorBindFunc2(this, currentComposer, 0) }
            )

            // 内容区域
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFFF4F4F7))
            ) {
                // Children stack from the top in a fixed order, spaced by the Spacers rather than
                // by the arrangement.
                Column(
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 16dp gap separates the switch row from the title bar.
                    Spacer(modifier = Modifier.height(16.dp))

                    // 消息开关
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(55.dp)
                            .padding(horizontal = 16.dp)
                            .background(Color.White, RoundedCornerShape(16.dp)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Because the Row's padding comes before its background, the white rounded
                        // card is inset 16dp from the screen edges, and these 12dp spacers inset
                        // the text and switch a further 12dp inside it.
                        Spacer(modifier = Modifier.width(12.dp))
                        // weight(1f) gives the label all the width left after the spacers and the
                        // 45dp switch, which pushes the switch to the right end of the row.
                        Text(
                            text = stringResource(id = 2131755743),
                            color = Color(0xFF060606),
                            style = TextStyle(fontSize = 14.sp, lineHeight = 19.sp),
                            modifier = Modifier.weight(1f)
                        )

                        // 开关按钮（根据消息状态显示开/关）
                        val isOn = (uiState.value as MySettingsUiState).messageStatus == 1
                        // isOn is true only when messageStatus is exactly 1, so 0 or any other
                        // value shows the off image. The remembered interaction source lasts
                        // across recompositions, and indication = null removes the press ripple;
                        // the shown image changes only when messageStatus itself changes.
                        Image(
                            painter = painterResource(id = if (isOn) 2131165477 else 2131165397),
                            contentDescription = null,
                            modifier = Modifier
                                .size(45.dp, 22.dp)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = { openNotificationSettings(context) }
                                ),
                            contentScale = ContentScale.Crop
                        )

                        // This trailing spacer matches the leading 12dp one.
                        Spacer(modifier = Modifier.width(12.dp))
                    }

                    Spacer(modifier = Modifier.height(16.dp))

                    // 描述文本
                    Text(
                        text = stringResource(id = 2131755736),
                        color = Color(0xFF787B86),
                        fontSize = 14.sp,
                        lineHeight = 19.sp,
                        modifier = Modifier.padding(horizontal = 24.dp)
                    )

                    // The smaller 8dp gap keeps the description and the hint together as one
                    // block.
                    Spacer(modifier = Modifier.height(8.dp))

                    // 提示文本
                    Text(
                        text = stringResource(id = 2131755737),
                        color = Color(0xFFE52A29),
                        style = TextStyle(
                            fontSize = 14.sp,
                            fontWeight = FontWeight.W600,
                            lineHeight = 19.sp
                        ),
                        modifier = Modifier.padding(horizontal = 24.dp)
                    )

                    // padding comes before clip, so the rounded clip applies to the inset card
                    // area, whose rows come from MessageSettingRows.content.
                    Spacer(modifier = Modifier.height(16.dp))

                    // 底部卡片
                    Surface(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(horizontal = 16.dp)
                            .clip(RoundedCornerShape(16.dp)),
                        content = MessageSettingRows.content
                    )
                }
            }
        }
    }
}
