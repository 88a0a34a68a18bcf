/*
 * Shows the wallet tip string in white 12 sp semibold text, centred in a box that fills all the
 * space its parent gives it.
 */
package app.ui.me

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.zennovo.velnolix.R

/**
 * 钱包页中铺满并居中显示的提示文字
 */
@Composable
fun WalletBoxComposable() {
    // Centring depends on fillMaxSize, so the parent's bounds decide where the text sits.
    Box(modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center) {
        Text(
            text = stringResource(R.string.me_wallet_tip),
            color = Color.White, // 文字颜色为白色
            style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.W600, lineHeight = 16.sp)
        )
    }
}
