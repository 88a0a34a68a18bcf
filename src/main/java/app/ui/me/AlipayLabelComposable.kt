package app.ui.me

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

// 支付宝账号标签文字
val AlipayInputField: @Composable () -> Unit = {
    Text(
        "支付宝账号:",
        color = Color.Gray,
        fontSize = 14.sp
    )
}
