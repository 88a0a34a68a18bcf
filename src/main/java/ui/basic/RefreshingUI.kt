/*
 * Draws the header and footer views for a pull-to-refresh list in Compose. RefreshingUI maps a
 * RefreshState to one of four headers, and DefaultNoMoreDataUI is a centered footer message. All
 * four headers use the same full-width Box whose height is DimensionsKt.getRefreshViewHeight() in
 * dp, so changing state swaps the content without changing the header height. The Pulling and
 * ReleaseToRefresh headers stack a label over an arrow, while Refreshing and Success place an icon
 * beside a label. InfiniteRotatingImage supplies the spinning icon for the Refreshing header and
 * holds its own animation state.
 */
package ui.basic

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R
import androidx.compose.ui.unit.Dp
import com.velnolix.common.basic.DimensionsKt

@Composable
fun DefaultNoMoreDataUI() {
    // Full width, 16dp padding and centered alignment keep the small grey message in the middle
    // however wide the list is.
    Box(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "一大波优质用户正在注册中…",
            color = Color(0xFF888888),
            fontSize = 12.sp,
        )
    }
}

@Composable
fun InfiniteRotatingImage() {
    // The transition is remembered across recompositions, so the spin continues from its current
    // angle instead of restarting whenever the header recomposes, and it stops once this
    // composable leaves the composition.
    val infiniteTransition = rememberInfiniteTransition(label = "")
    // Linear easing over 800 ms in Restart mode runs from 0 to 360 degrees and then jumps back to
    // 0, which looks identical, so the icon appears to turn steadily at 450 degrees per second.
    val angle = infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 360f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = 800,
                easing = LinearEasing
            ),
            repeatMode = RepeatMode.Restart
        ),
        label = ""
    )

    // FillBounds stretches the drawable to exactly 20 by 17 dp, and rotationZ turns the layer
    // about its center by the current animated angle.
    Image(
        painter = painterResource(id = R.drawable.common_loading_icon),
        contentDescription = null,
        modifier = Modifier
            .size(20.dp, 17.dp)
            .graphicsLayer(rotationZ = angle.value),
        contentScale = ContentScale.FillBounds
    )
}

@Composable
fun RefreshPullUI() {
    // The height value is wrapped directly as Dp, so it is read as dp units, and the other three
    // headers use the same expression so the refresh area keeps one height across states.
    Box(
        modifier = Modifier.fillMaxWidth().height(Dp(DimensionsKt.getRefreshViewHeight())),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "下拉刷新",
                color = Color(0xFF060606),
                style = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
            )
            // The 3dp gap separates the label from the down arrow shown while the user is still
            // pulling.
            Spacer(modifier = Modifier.height(3.dp))
            Image(
                painter = painterResource(id = R.drawable.arrow_down),
                contentDescription = null,
                modifier = Modifier.size(12.dp, 17.dp),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

@Composable
fun RefreshPushUI() {
    Box(
        modifier = Modifier.fillMaxWidth().height(Dp(DimensionsKt.getRefreshViewHeight())),
        contentAlignment = Alignment.Center
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "松开手即可刷新",
                color = Color(0xFF060606),
                style = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
            )
            // This layout matches the pull header exactly and differs only in its label and in
            // showing the up arrow image.
            Spacer(modifier = Modifier.height(3.dp))
            Image(
                painter = painterResource(id = R.drawable.arrow_up),
                contentDescription = null,
                modifier = Modifier.size(12.dp, 17.dp),
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

@Composable
fun RefreshRefreshingUI() {
    Box(
        modifier = Modifier.fillMaxWidth().height(Dp(DimensionsKt.getRefreshViewHeight())),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The spinner sits to the left of the label in the Row, separated by a 3dp gap.
            InfiniteRotatingImage()
            Spacer(modifier = Modifier.width(3.dp))
            Text(
                text = "刷新中",
                color = Color(0xFF060606),
                style = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
            )
        }
    }
}

@Composable
fun RefreshSuccessUI() {
    Box(
        modifier = Modifier.fillMaxWidth().height(Dp(DimensionsKt.getRefreshViewHeight())),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // One value for both dimensions gives a square 17dp icon, matching the 17dp height of
            // the arrow and spinner icons.
            val size = 17
            Image(
                painter = painterResource(id = R.drawable.sucess_icon),
                contentDescription = null,
                modifier = Modifier.size(size.dp, size.dp),
                contentScale = ContentScale.FillBounds
            )
            Spacer(modifier = Modifier.width(3.dp))
            Text(
                text = "刷新成功",
                color = Color(0xFF060606),
                style = TextStyle(fontSize = 14.sp, lineHeight = 20.sp)
            )
        }
    }
}

@Composable
fun RefreshingUI(refreshState: RefreshState) {
    // Each matched branch emits a header of fixed height, while the else branch emits no layout at
    // all, so the space taken depends entirely on the parent for those states.
    when (refreshState) {
        RefreshState.Pulling -> RefreshPullUI()
        RefreshState.ReleaseToRefresh -> RefreshPushUI()
        RefreshState.Refreshing -> RefreshRefreshingUI()
        RefreshState.Success -> RefreshSuccessUI()
        // Any other state shows nothing
        else -> {}
    }
}
