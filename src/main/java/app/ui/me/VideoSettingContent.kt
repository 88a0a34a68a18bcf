/*
 * Builds the floating window permission settings screen: a top bar with a back action, then a gray
 * body with one rounded white row holding a switch image. Below the row are explanatory texts and
 * an underlined link. The switch image reflects uiState's videoStatus. Both the image and the link
 * call applyOverlaySetting with the stored context, so tapping opens the setting and changes no
 * state here.
 */
package app.ui.me

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.settings.applyOverlaySetting
import app.wallet.MySettingsUiState
import com.zennovo.velnolix.R
import com.zennovo.velnolix.viewmodel.me.MySettingViewModel
import ui.basic.TopCenterAppBarWithVisibility

/**
 * The constructor values are held for invoke, and uiState is read during composition, so a change
 * to its value recomposes the switch image.
 */
class VideoSettingContent(
    private val onBack: () -> Unit,
    private val uiState: State<MySettingsUiState>,
    private val context: Context,
    private val viewModel: MySettingViewModel,
) {
    @Composable
    operator fun invoke(firstFlag: Boolean, secondFlag: Boolean, thirdFlag: Boolean) {
        // navigationBarsPadding comes before fillMaxSize and background, so the white area stays
        // inside the navigation bar inset.
        Column(
            Modifier
                .navigationBarsPadding()
                .fillMaxSize()
                .background(Color(0xFFFFFFFF)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Both click lambdas below capture context2 and pass it to applyOverlaySetting.
            val context2 = context

            // The back wrapper is remembered with onBack as its key, so recompositions reuse it
            // until a different onBack is supplied.
            TopCenterAppBarWithVisibility(
                title = stringResource(R.string.floatingwindowpermissionsetting),
                onBack = remember(onBack) { { onBack() } },
                style = TextStyle(fontWeight = FontWeight.W600, fontSize = 18.sp, lineHeight = 24.sp),
                navigationIcon = { ComposableLambda2.MyDeactivationScrollRightFunction(this, currentComposer, 0) },)
            // weight(1f) gives this gray body all the height left under the top bar, which works
            // because this column sits inside the outer column scope.
            Column(
                Modifier
                    .weight(1f)
                    .background(Color(0xFFF4F4F7)),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Spacer(Modifier.height(16.dp))
                // Padding is applied before background, so the white rounded card is inset 16 dp
                // from both screen edges while keeping its full 55 dp height.
                Row(Modifier
                    .fillMaxWidth()
                    .height(55.dp)
                    .padding(start = 16.dp)
                    .padding(end = 16.dp)
                    .background(Color.White, RoundedCornerShape(16.dp))
                    , horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically
                ){
                    Text(text = stringResource(R.string.floatingwindowpermission),
                        color = Color(0xFF232832),
                        modifier = Modifier.padding(start = 16.dp),
                        style = TextStyle(fontSize = 15.sp, lineHeight = 19.sp)
                    )
                    // The weighted spacer fills the free width and pushes the image to the card's
                    // end.
                    Spacer(Modifier.weight(1f, true))
                    // Shows the opened drawable only when videoStatus is exactly 1, and 0 or any
                    // other value shows the unopened one. The -16 dp offset pulls the image in
                    // from the card's right edge, matching the label's 16 dp start padding.
                    // Setting indication to null removes the press ripple.
                    Image(
                        painter = painterResource(
                            if (uiState.value.videoStatus == 1) R.drawable.vipopend else R.drawable.vipunopend
                        ),
                        contentDescription = null,
                        modifier = Modifier
                            .size(37.dp, 19.dp)
                            .offset(x = (-16).dp)
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = {
                                    applyOverlaySetting(context2)
                                }),
                        contentScale = ContentScale.Crop,
                    )
                }

                // Says that with the permission on, video and voice calls still arrive while the
                // screen is locked or another app is in use.
                Text(
                    text = "开启悬浮窗权限后，在锁屏或你在玩其他软件时也能收到视频和语音来电。",
                    color = Color(0xFF787B86),
                    modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                    fontSize = 14.sp,
                )
                // Lists three more permissions to grant so calls are answered in time: waking to
                // the foreground, full background activity and lock screen display, one per line.
                Text(
                    text = "为确保你及时接听来电，请再开启以下权限：\n" +
                            "1、允许唤醒前台\n" +
                            "2、允许完全后台行为\n" +
                            "3、锁屏显示",
                    color = Color(0xFF787B86),
                    modifier = Modifier.padding(start = 24.dp, top = 24.dp, end = 24.dp),
                    fontSize = 14.sp,
                )
                // The underline span wraps only the appended link text, so nothing else gets
                // underlined.
                val annotatedString = buildAnnotatedString {
                    withStyle(
                        SpanStyle(textDecoration = TextDecoration.Underline)
                    ) {
                        append("立即开启 >")
                    }
                }
                // This link is a second way to reach applyOverlaySetting and keeps the default
                // click ripple. Its top padding is 16 dp, against 24 dp on the texts above.
                Text(
                    text = annotatedString,
                    color = Color(0xFF787B86),
                    modifier = Modifier
                        .padding(start = 24.dp, top = 16.dp)
                        .clickable(onClick = {
                            applyOverlaySetting(context2)
                        }),
                    fontSize = 14.sp,
                )
            }
        }
    }
}
