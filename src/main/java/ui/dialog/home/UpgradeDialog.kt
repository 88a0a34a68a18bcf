/*
 * Draws a fixed-width upgrade prompt: an optional close icon row, then a background image with a
 * title, version label, feature heading, scrollable release notes and a bottom button stacked over
 * it. The width and two vertical gaps are scaled from screen pixels and converted with pxToDp,
 * while the other sizes are fixed dp or sp. The caller supplies close for the icon and
 * dismissUrgencyAction, which is passed to UpgradeDialogTextButton for the button's content. The
 * only state kept here is a remembered interaction source and a scroll state.
 */
package ui.dialog.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.support.SubmitButton
import com.zennovo.velnolix.R
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.pxToDp
import app.ui.home.DismissUrgencyAction

@Composable
fun UpgradeDialog(
    isGreatUpdate: Boolean,
    version: String?,
    upgradeContent: String?,
    close: () -> Unit,
    dismissUrgencyAction: () -> Unit,
) {
    val context = LocalContext.current
    // Width is 282/360 of the screen width in pixels, so a 1080 px screen gives 846 px before
    // conversion to dp.
    val width = (SystemUtils.screenWidthPx(context) * 282 / 360f)
    // The clickable is added with enabled set to false and an empty handler, so taps on the column
    // body run no action.
    Column(
        modifier = Modifier
            .width(width.pxToDp())
            .clickable(
                enabled = false,
                onClick = {}
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The close row appears only when isGreatUpdate is false, so a great update shows no close
        // icon.
        if (!isGreatUpdate) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Spacer(modifier = Modifier.weight(1f))
                // The weighted spacer pushes this 23 dp icon to the row's end, and indication is
                // null, so tapping runs close with no ripple.
                Image(
                    painter = painterResource(R.drawable.ic_dialog_close),
                    contentDescription = null,
                    modifier = Modifier
                        .size(23.dp)
                        .clickable(
                            indication = null,
                            interactionSource = remember { MutableInteractionSource() },
                            onClick = close
                        ),
                    contentScale = ContentScale.Crop
                )
            }
        }
        // The box height follows from the width at ratio 0.7768595, so an 846 px width gives about
        // 1089 px; the background and the text column are drawn on top of each other inside it.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(0.7768595f),
            contentAlignment = Alignment.TopStart
        ) {
            Image(
                painter = painterResource(R.drawable.bg_update_version),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentScale = ContentScale.Crop
            )
            Column(
                modifier = Modifier
                    .padding(horizontal = 23.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The top gap is 33/780 of the screen height, for example 99 px on a 2340 px tall
                // screen.
                Spacer(
                    modifier = Modifier.height(
                        (SystemUtils.screenHeightPx(context) * 33 / 780f).pxToDp()
                    )
                )
                Text(
                    text = stringResource(R.string.found_new_version),
                    color = Color.White,
                    style = TextStyle(
                        fontSize = 21.sp,
                        fontWeight = FontWeight.W600,
                        lineHeight = 29.sp,
                    )
                )
                // A null version renders as an empty line rather than being left out.
                Text(
                    text = version ?: "",
                    color = Color.White,
                    style = TextStyle(
                        fontSize = 13.sp,
                        lineHeight = 19.sp,
                    )
                )
                // This gap is 84/780 of the screen height, 252 px on a 2340 px screen, and
                // separates the header from the feature heading.
                Spacer(
                    modifier = Modifier.height(
                        (SystemUtils.screenHeightPx(context) * 84 / 780f).pxToDp()
                    )
                )
                Text(
                    text = stringResource(R.string.version_features),
                    color = Color(0xFF060606),
                    style = TextStyle(
                        fontSize = 17.sp,
                        fontWeight = FontWeight.W600,
                        lineHeight = 24.sp,
                    )
                )
                Spacer(modifier = Modifier.height(12.dp))
                // The release notes take the column's leftover height through weight and scroll
                // vertically when they are longer than that space; null notes show as empty.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = upgradeContent ?: "",
                        color = Color(0xFF060606),
                        style = TextStyle(
                            fontSize = 13.sp,
                            lineHeight = 28.sp,
                        )
                    )
                }
                SubmitButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 0.dp, vertical = 8.dp),
                    shape = RoundedCornerShape(19.dp),
                    color = Color(0xFF727FFE)
                ) {
                    // UpgradeDialogTextButton is called with dismissUrgencyAction, and the value
                    // it returns is invoked at once to draw the button content.
                    UpgradeDialogTextButton(dismissUrgencyAction)()
                }
            }
        }
    }
}
