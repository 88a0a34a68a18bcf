/*
 * Two composables draw an empty-state screen: a centered column holding an image whose width is
 * 120/360 of the screen width in pixels, then a 15 dp gap and the desc text. VisitorEmptyLayout
 * repeats that block and appends a 12 dp gap and a centered string-resource tip whose side padding
 * is 65/360 of the screen width. Both take their sizes from SystemUtils.screenWidthPx, so they
 * scale with the device rather than with the space the caller gives them.
 */
package ui.basic

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zennovo.velnolix.R
import com.zennovo.velnolix.common.util.SystemUtils
import com.zennovo.velnolix.common.util.pxToDp

// ==========================================
// 布局一：普通自适应居中，无底部文字
// ==========================================
@Composable
fun EmptyCenterLayout(
    modifier: Modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFFFFFFFF)),
    desc: String = "暂无数据",
) {
    // The context is used only to read the screen width in pixels for the proportional sizes
    // below.
    val context = LocalContext.current
    // The default modifier fills the screen with a white background. A caller passing its own
    // modifier replaces both, and the content is then centered within whatever size that modifier
    // gives.
    Box(modifier,
        contentAlignment = Alignment.Center) {
        Column(modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            // 图片宽度按屏幕宽度 120/360 缩放
            Box(modifier = Modifier
                .width((SystemUtils.screenWidthPx(context) * 120 / 360f).pxToDp())
                .aspectRatio(1.4285715f),
                contentAlignment = Alignment.Center) {
                // FillBounds stretches the drawable to the box, so its shape comes from the box's
                // ratio, not the drawable's. On a 1080 px wide screen the box is 1080 * 120 / 360
                // = 360 px wide and 360 / 1.4285715, about 252 px, tall.
                Image(painter = painterResource(id = 2131165394),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds)
            }
            Spacer(modifier = Modifier.height(15.dp))
            Text(text = desc,
                color = Color(0xFF333333),
                style = TextStyle(fontSize = 14.sp,
                    fontWeight = FontWeight.Light,
                    lineHeight = 20.sp))
        }
    }
}

// ==========================================
// 布局二：自适应板块居中，底部带提示文字
// ==========================================
@Composable
fun VisitorEmptyLayout(
    modifier: Modifier = Modifier
        .fillMaxSize()
        .background(Color(0xFFFFFFFF)), // 传递 ffffffff 的底色
    desc: String = "暂无数据",
) {
    val context = LocalContext.current
    // This is the same layout as EmptyCenterLayout up to the desc text, so a change to the image
    // or desc styling has to be made in both functions.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // 图片宽度按屏幕宽度 120/360 缩放
            Box(modifier = Modifier
                .width((SystemUtils.screenWidthPx(context) * 120 / 360f).pxToDp())
                .aspectRatio(1.4285715f),
                contentAlignment = Alignment.Center) {
                Image(painter = painterResource(id = 2131165394),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale = ContentScale.FillBounds)
            }
            Spacer(modifier = Modifier.height(15.dp))
            Text(text = desc,
                color = Color(0xFF333333),
                style = TextStyle(fontSize = 14.sp,
                    fontWeight = FontWeight.Light,
                    lineHeight = 20.sp))

            Spacer(modifier = Modifier.height(12.dp))

            // 左右边距按屏幕宽度 65/360 缩放
            val lrPadding = SystemUtils.screenWidthPx(context) * 65 / 360f

            // On a 1080 px screen lrPadding is 1080 * 65 / 360 = 195 px per side, so the centered
            // tip wraps within the remaining 690 px.
            Text(
                text = stringResource(id = R.string.action_tip_image_cancel),
                color = Color(0xFF060606),
                style = TextStyle(fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 20.sp),
                // 像素转dp
                modifier = Modifier.padding(horizontal = (lrPadding).pxToDp())
            )
        }
    }
}
