/*
 * Shows a light-gray 14sp placeholder line asking the user to enter an Alipay account.
 */
package app.ui.me

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

val AlipayHintField: @Composable () -> Unit = {
    Text(
        "请输入支付宝账号",
        color = Color.LightGray,
        fontSize = 14.sp
    )
}
