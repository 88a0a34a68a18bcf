package app.ui.me

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.wallet.MyWalletDetailUiState

/** One clickable wallet type cell; a click reports the map key of the shown text. */
class WalletTypeItemContent(
    private val walletInfo: MyWalletDetailUiState,
    private val onSelect: (Int?) -> Unit,
    @Suppress("UNUSED_PARAMETER") changedFlags: Int,
) {
    /**
     * The changed flags are not read here.
     */
    @Composable
    operator fun invoke(gridScope: LazyGridItemScope, index: Int) {
        // The index picks from the map's entries in iteration order. An index past the end throws.
        val entry = walletInfo.typeList.entries.toList().get(index)
        val contents = entry.value
        // The key comes from the same entry, so cells that share the same text keep their own keys.
        val keyValue = entry.key
        Log.d(TAG, "===contents:$contents")
        Log.d(TAG, "===keyValue:$keyValue")
        // remember keeps one interaction source across recompositions. A null indication means a
        // click shows no ripple.
        Box(
            modifier = Modifier
                .clip(RoundedCornerShape(16.dp))
                .background(Color(0xFFFFFFFF))
                .padding(horizontal = 0.dp, vertical = 4.dp)
                .border(1.dp, Color(0xFFE5E5E5))
                .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
                onClick = {
                    onSelect(keyValue)
                },
            ),
            contentAlignment = Alignment.Center,
        ) {
            // Null contents shows an empty label rather than "null".
            Text(
                text = contents ?: "",
                modifier = Modifier.padding(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp),
                color = Color(0xFF333333),
                style = TextStyle(fontSize = 16.sp, lineHeight = 20.sp),
            )
        }
    }

    companion object {
        private const val TAG = "WalletTypeListGridView"
    }
}
