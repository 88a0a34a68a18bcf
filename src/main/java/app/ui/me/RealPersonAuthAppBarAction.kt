/*
 * Draws the right-hand app bar content that shows the verified status. It is an operator invoke
 * extension on RowScope, so callers run it inside a Row. When isRealPerson is false, nothing is
 * emitted. When it is true, a clickable row holds a rounded, bordered label from
 * R.string.has_been_certified.
 */
package app.ui.me

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import com.zennovo.velnolix.R
import androidx.compose.foundation.border

/**
 * 自定义AppBar右侧内容：认证状态显示
 */
class RealPersonAuthAppBarAction( onClick :( ) -> Unit,
                                  isRealPerson : MutableState<Boolean> ) {

    private val onClick: () -> Unit // 点击回调
    private val isRealPerson: MutableState<Boolean> // 已认证状态定义

    init {
        this.onClick = onClick
        this.isRealPerson = isRealPerson
    }

    /**
     * isRealPerson.value is read during composition, so changing that state recomposes the bar and
     * adds or removes the label.
     */
    @Composable
    operator fun RowScope.invoke() {
        if (isRealPerson.value) {
            // Remembered so the same interaction source survives recomposition; it exists only
            // while the verified branch is composed.
            val interactionSource = remember { MutableInteractionSource() }
            // fillMaxHeight makes the full bar height tappable, and indication = null removes the
            // ripple. The stored onClick runs on each tap.
            Row(
                modifier = Modifier
                    .fillMaxHeight() // 填充高度
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null, // 无点击水波纹效果
                        onClick = { onClick() }
                    ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center
            ) {
                // Matching 12.dp spacers on each side make the row 24.dp wider than the label.
                Spacer(modifier = Modifier.width(12.dp))
                // clip and border use the same 12.dp RoundedCornerShape, so the white fill and the
                // grey outline share the same corners.
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(12.dp))
                        .background(Color(0xffffffff))
                        .border(1.dp, Color(0xffE5E5E5), RoundedCornerShape(12.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = stringResource(R.string.has_been_certified),
                        modifier = Modifier.padding(start = 12.dp, end = 12.dp, top = 4.dp, bottom = 3.dp),
                        color = Color(0xff333333),
                        style = TextStyle(fontSize = 12.sp, lineHeight = 16.sp)
                    )
                }
                Spacer(modifier = Modifier.width(12.dp))
            }
        }
    }
}
