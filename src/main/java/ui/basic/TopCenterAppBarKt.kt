/*
 * Builds centered top app bars on one shared scaffold. The scaffold puts a Material 3
 * CenterAlignedTopAppBar inside a full-width Surface whose height comes from
 * DimensionsKt.getAppBarHeight(), and its container colour defaults to fully transparent.
 * TopCenterAppBar forwards to the title-flag variant with visible fixed to true. The title-flag
 * and visibility variants both build a slot from visible and onBack. They differ in which content
 * builder they call and in whether the caller's navigationIcon is passed through.
 */
package ui.basic

import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Surface
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.velnolix.common.basic.DimensionsKt

@Composable
fun TopCenterAppBar(
    title: String,
    style: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W600, lineHeight = 23.sp),
    onBack: () -> Unit
) {
    TopCenterAppBarWithTitleFlag(title = title, visible = true, style = style, onBack = onBack)
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopCenterAppBarScaffold(title: String, style: TextStyle, titleContent: @Composable () -> Unit = { Text(text = title, style = style) }, actions: @Composable () -> Unit, navigationIcon: @Composable RowScope.() -> Unit = {}, modifier: Modifier = Modifier,
                            insets: WindowInsets = TopAppBarDefaults.windowInsets, colors: TopAppBarColors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = Color(0))) {
    // The Surface never receives the caller's modifier, which goes only to the inner bar, so the
    // outer height always comes from the app bar height dimension read as dp.
    Surface(modifier = Modifier
        .fillMaxWidth()
        .height(Dp(DimensionsKt.getAppBarHeight()))) {
        // The function-typed slot goes to the bar's navigation icon, the row-scoped slot to its actions
        CenterAlignedTopAppBar(title = titleContent,
            modifier = modifier,
            navigationIcon = actions,
            actions = navigationIcon,
            windowInsets = insets,
            colors = colors
        )
    }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopCenterAppBarWithTitleFlag(title: String, visible: Boolean, style: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W600, lineHeight = 23.sp), onBack: () -> Unit) {
    // The function returned by TopCenterAppBarContent is called at once inside the slot lambda.
    // Its content lands in the bar's navigation icon position.
    TopCenterAppBarScaffold(title = title, style = style, actions = { TopCenterAppBarContent(visible, onBack)() })
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopCenterAppBarWithVisibility(title: String, visible: Boolean = true, onBack: () -> Unit, style: TextStyle = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W600, lineHeight = 23.sp), navigationIcon: @Composable RowScope.() -> Unit = {}) {
    // Uses TopBarActionContent instead and forwards navigationIcon, whose content is shown in the
    // bar's actions area.
    TopCenterAppBarScaffold(title = title, style = style, actions = { TopBarActionContent(visible, onBack)() }, navigationIcon = navigationIcon)
}
