package app.ui.home

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.geometry.Offset

/**
 * 绘制渐变色背景的 DrawScope 扩展函数
 */
val GradientBackgroundDrawer: DrawScope.() -> Unit = {
    val gradientColors = listOf(
        Color(0xFF8ECBFB),
        Color(0xFFA6AEFB)
    )
    drawRoundRect(
        brush = Brush.linearGradient(
            colors = gradientColors,
            start = Offset(0f, size.height / 2f),
            end = Offset(size.width, size.height / 2f)
        ),
        size = size
    )
}
